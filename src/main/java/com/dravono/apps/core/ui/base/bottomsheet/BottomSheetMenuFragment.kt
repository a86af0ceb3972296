/*
 * Bottom sheet menu that reports to a BottomSheetMenuListener object set on the listener property
 * instead of sending fragment results. On attach it reads the menu resource from the arguments and
 * keeps only the items the listener accepts, or every item when no listener is set. It then hands
 * them to an adapter created along with the fragment. Clicks go to onItemSelected, which notifies
 * the listener and dismisses; dismissal calls onDismissed.
 */
package com.dravono.apps.core.ui.base.bottomsheet

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import core.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dravono.apps.core.ui.base.DefaultBottomSheetFragment
import com.dravono.apps.feature.meetings.MeetingOptionsAdapter

open class BottomSheetMenuFragment : DefaultBottomSheetFragment() {

    open var listener: BottomSheetMenuListener? = null

    /**
     * Created with the fragment instance, so the same adapter and its items survive view
     * recreation.
     */
    private val adapter = MeetingOptionsAdapter(this) { onItemSelected(it) }

    private fun filterItem(item: BottomSheetMenuItem) = listener?.canShowItem(item) ?: true

    /**
     * Open so subclasses can change selection handling. The listener hears about the item before
     * dismiss, and onDismiss then calls onDismissed.
     */
    open fun onItemSelected(item: BottomSheetMenuItem) {
        listener?.onItemSelected(item)
        dismiss()
    }

    override fun getTheme(): Int {
        return requireArguments().getInt("theme", R.style.defaultTheme)
    }

    @SuppressLint("RestrictedApi")
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val menu = requireArguments().getInt("menu")
        // Filtering runs once per attach, so the listener must be set before attach for
        // canShowItem to apply. Changing the listener later leaves the shown items unchanged.
        val menuItems = MenuItemReader
            .readMenuItems(context, menu)
            .filter { item ->
                filterItem(item)
            }

        adapter.items = menuItems
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, theme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_bottom_sheet_menu, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismissed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (this.view?.findViewById<View>(R.id.menu_list) as RecyclerView).layoutManager = LinearLayoutManager(context)
        (this.view?.findViewById<View>(R.id.menu_list) as RecyclerView).adapter = adapter
    }

    /**
     * Callbacks for filtering at attach, for clicks and for dismissal. Every call goes through the
     * nullable listener, so none fire while it is unset.
     */
    interface BottomSheetMenuListener {

        /**
         * @return whether the item should be displayed in the menu.
         */
        fun canShowItem(item: BottomSheetMenuItem): Boolean

        /**
         * Invoked when a menu item is clicked.
         */
        fun onItemSelected(item: BottomSheetMenuItem)

        /**
         * Invoked when the dialog is dismissed.
         */
        fun onDismissed()
    }

    companion object {}
}
