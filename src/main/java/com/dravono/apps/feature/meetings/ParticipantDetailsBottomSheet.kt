/*
 * Shows a bottom sheet for one participant: a header line styled by their RSVP status and a list
 * of options read from a menu resource. newInstance stores the menu id, identifier and request
 * prefix as fragment arguments, and the lazy properties read them back on first use. The dialog is
 * built in onCreateDialog, the view is inflated in onCreateView, and the header and list are bound
 * in onViewCreated. Showing the sheet, picking an option and dismissing the sheet each go to a
 * BottomSheetLauncher built from the identifier and the request prefix.
 */
package com.dravono.apps.feature.meetings

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.adapter.ColoringHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dravono.apps.core.ui.base.BaseDialogFragment
import com.dravono.apps.core.ui.base.bottomsheet.BottomSheetLauncher
import com.dravono.apps.core.ui.base.bottomsheet.BottomSheetMenuItem
import com.dravono.apps.core.ui.base.bottomsheet.MenuItemReader
import com.dravono.apps.core.ui.base.bottomsheet.RequestKeys
import com.dravono.apps.core.ui.base.viewBinding
import app.events.RsvpStatus
import styles.ThemeStyles
import theme.ColorScheme

class ParticipantDetailsBottomSheet : BaseDialogFragment(), ColoringHolder {

    /**
     * Read only on first access, so it needs arguments from newInstance; requireArguments throws
     * if none were set, and requireNotNull throws if the key is missing.
     */
    private val identifier: ParticipantIdentifier by lazy {
        requireNotNull(requireArguments().getParcelable<ParticipantIdentifier>(ARG_IDENTIFIER))
    }

    private val requestPrefix: String by lazy {
        requireNotNull(requireArguments().getString(ARG_REQUEST_PREFIX))
    }

    /**
     * Bundle.getInt returns 0 when the key is absent, so a sheet created without newInstance
     * passes resource id 0 to MenuItemReader.
     */
    private val menuItems: List<BottomSheetMenuItem> by lazy {
        MenuItemReader.readMenuItems(requireContext(), requireArguments().getInt(ARG_MENU_RES_ID))
    }

    private val presenter: BottomSheetLauncher<ParticipantIdentifier> by lazy {
        BottomSheetLauncher(
            keyGenerator = RequestKeys(requestPrefix),
            identifier = identifier
        )
    }

    override fun getTheme(): Int = ThemeStyles.theme

    override val coloring: ColorScheme get() = appColoringManager.getColoring()

    /** The options are drawn once, with the coloring the sheet opens with. */
    override fun setColoringListener(listener: (ColorScheme) -> Unit) = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style and onCreateDialog both use getTheme(), so the fragment style and the
        // BottomSheetDialog get the same theme.
        setStyle(STYLE_NORMAL, theme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), theme).also { dialog ->
            dialog.setOnShowListener { onSheetShown() }
            // Clearing FLAG_DIM_BEHIND leaves the screen behind the sheet undimmed.
            dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

    override fun onDestroyView() {
        // The show listener's lambda captures this fragment, so it is cleared together with the
        // view.
        dialog?.setOnShowListener(null)
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        presenter.hide(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val header = binding.headerMenuIncluded
        val rsvpStatus = identifier.status
        val title = identifier.name
        // The header takes its text and its styling from the identifier's name and RSVP status.
        header.menuButton.bindMenuButton(title, rsvpStatus)

        val adapter = MeetingOptionsAdapter(this) { item -> onMenuItemClicked(item) }
        adapter.setItems(menuItems)
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.adapter = adapter
    }

    private fun onSheetShown() {
        presenter.show(this)
    }

    private fun onMenuItemClicked(item: BottomSheetMenuItem) {
        // The selection reaches the presenter before dismiss() starts closing the sheet, and
        // onDismiss then calls hide.
        presenter.selectMenuItem(this, item.id)
        dismiss()
    }

    private fun TextView.bindMenuButton(title: String, status: RsvpStatus) {
        background = null
        // The status string resource is formatted with the participant name as its argument.
        text = getString(status.textRes, title)
        setTextColor(ContextCompat.getColor(requireContext(), status.colorRes))
        // The icon tint and the text colour come from the same colorRes, so they always match.
        TextViewCompat.setCompoundDrawableTintList(this, ContextCompat.getColorStateList(requireContext(), status.colorRes))
        // The icon goes in the start slot, which is left in left-to-right layouts and right in
        // right-to-left ones; the zeros leave the other slots empty.
        setCompoundDrawablesRelativeWithIntrinsicBounds(status.iconRes, 0, 0, 0)
    }

    private var binding by viewBinding<ParticipantDetailsSheetBinding>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        // The view is inflated without attaching it, because the framework adds the returned root
        // itself; binding must be set here, since onViewCreated reads it.
        binding = ParticipantDetailsSheetBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    companion object Factory {

        private const val ARG_IDENTIFIER = "identifier"

        private const val ARG_REQUEST_PREFIX = "requestPrefix"

        private const val ARG_MENU_RES_ID = "menu"

        /**
         * Creating the sheet through arguments rather than constructor parameters lets a recreated
         * fragment get its values back, because the framework restores fragment arguments;
         * identifier must be Parcelable.
         */
        fun newInstance(
            menu: Int,
            identifier: ParticipantIdentifier,
            requestKeyPrefix: String
        ): ParticipantDetailsBottomSheet {
            return ParticipantDetailsBottomSheet().apply {
                arguments = createArguments(menu, identifier, requestKeyPrefix)
            }
        }

        private fun createArguments(
            menuRes: Int,
            identifier: ParticipantIdentifier,
            requestPrefix: String
        ): Bundle = Bundle().apply {
            putInt(ARG_MENU_RES_ID, menuRes)
            putParcelable(ARG_IDENTIFIER, identifier)
            putString(ARG_REQUEST_PREFIX, requestPrefix)
        }

    }
}
