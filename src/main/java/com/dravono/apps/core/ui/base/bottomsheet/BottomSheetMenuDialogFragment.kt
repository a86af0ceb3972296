/*
 * Bottom sheet dialog that lists items read from a menu resource and reports its lifecycle as
 * fragment results rather than through a listener object. Arguments supply the theme, the menu
 * resource, the request prefix and the identifier. The prefix and identifier are required and
 * lazily build a BottomSheetLauncher. The dialog's show listener sends the show result, a click
 * sends the select result and then dismisses, and every dismissal sends the hide result.
 */
package com.dravono.apps.core.ui.base.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import core.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dravono.apps.core.ui.base.DefaultBottomSheetFragment
import com.dravono.apps.core.ui.base.viewBinding
import com.dravono.apps.core.ui.databinding.FragmentBottomSheetMenuBinding
import com.dravono.apps.feature.meetings.MeetingOptionsAdapter

/**
 * A dialog that displays a list of options from a menu.
 *
 * The dialog requires two arguments :
 * - "requestPrefix" : the prefix used to define request keys. See [RequestKeys].
 * - "identifier" : the parcelable used to identify this instance of the dialog.
 *    It allows to listen to dialog events without having to worry about reacting when
 *    another dialog sends its response. See [BottomSheetLauncher] methods arguments.
 */
class BottomSheetMenuDialogFragment : DefaultBottomSheetFragment() {

    private var binding: FragmentBottomSheetMenuBinding by viewBinding()

    /**
     * requireNotNull throws IllegalArgumentException on first access when the argument is missing,
     * which happens the first time the launcher is used, normally on show.
     */
    private val identifier: Parcelable by lazy {
        requireNotNull(requireArguments().getParcelable<Parcelable>("identifier"))
    }

    private val requestPrefix: String by lazy {
        requireNotNull(requireArguments().getString("requestPrefix"))
    }

    private val menuItems by lazy {
        MenuItemReader.readMenuItems(requireContext(), requireArguments().getInt("menu"))
    }

    private val listener by lazy {
        BottomSheetLauncher<Parcelable>(RequestKeys(requestPrefix), identifier)
    }

    companion object

    private fun onShow() {
        listener.show(this)
    }

    private fun onMenuItemClicked(menuItem: BottomSheetMenuItem) {
        listener.selectMenuItem(this, menuItem.id)
        dismiss()
    }

    override fun getTheme(): Int {
        // Falls back to R.style.defaultTheme when no theme argument is given; onCreate and
        // onCreateDialog both read this value.
        return requireArguments().getInt("theme", R.style.defaultTheme)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, theme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = BottomSheetDialog(requireContext(), theme)
        // The show result is sent each time the dialog window is shown.
        dialog.setOnShowListener { onShow() }
        // Removes the background dim that the dialog window would otherwise apply.
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        // The binding must be stored here, because onViewCreated reads binding.menuList right
        // after.
        return FragmentBottomSheetMenuBinding.inflate(layoutInflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        // Detaches the show listener, which refers to this fragment, when the view is destroyed.
        dialog?.setOnShowListener(null)
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The hide result follows every dismissal, including the one triggered by a click. A
        // selection therefore yields select first, then hide.
        listener.hide(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter forwards clicks to onMenuItemClicked; menuItems is read lazily the first
        // time a view is created and reused afterwards.
        val menuAdapter = MeetingOptionsAdapter(this, ::onMenuItemClicked)
        menuAdapter.items = menuItems
        with(binding.menuList) {
            layoutManager = LinearLayoutManager(context)
            adapter = menuAdapter
        }
    }
}
