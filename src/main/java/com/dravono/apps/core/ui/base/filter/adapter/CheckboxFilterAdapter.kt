/*
 * Shows each Checkable of a flat filter as a labelled checkbox row and reports toggles upward.
 * Binding copies the name, the checked flag and the adapter's coloring into a SwapCheckBox. A user
 * toggle builds a copy of the bound item with the new flag and hands it to selectionListener. The
 * adapter's own list stays unchanged until its owner passes new items back in.
 */
package com.dravono.apps.core.ui.base.filter.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.ui.adapter.BaseListAdapter
import app.ui.adapter.BaseViewHolder
import app.datetime.inflateView
import app.filter.Checkable
import resources.R
import theme.ColorScheme
import com.dravono.apps.core.ui.widget.SwapCheckBox

class CheckboxFilterAdapter : BaseListAdapter<Checkable, CheckboxFilterAdapter.CheckboxViewHolder>() {

    /**
     * Set by the owning view holder; it receives the toggled copy, not the stored item.
     */
    var selectionListener: ((Checkable) -> Unit)? = null

    override fun areContentsTheSame(oldItem: Checkable, newItem: Checkable) = oldItem.id == newItem.id

    override fun onBindViewHolder(holder: CheckboxViewHolder, position: Int) {
        holder.bind(items[position], coloring)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckboxViewHolder {
        val view = parent.inflateView(R.layout.item_filter_checkbox)
        return CheckboxViewHolder(view)
    }

    inner class CheckboxViewHolder(view: View) : BaseViewHolder<Checkable>(view) {
        private val checkBox = view.findViewById<SwapCheckBox>(R.id.check_box)

        init {
            checkBox.setOnCheckedChangeListener { button, checked ->
                onCheckChanged(button, checked)
            }
        }

        private fun onCheckChanged(@Suppress("UNUSED_PARAMETER") view: CompoundButton, checked: Boolean) {
            // Colors are reapplied on each toggle, using the adapter's coloring at that moment.
            checkBox.applyColoring(this@CheckboxFilterAdapter.coloring)
            val updated = items[bindingAdapterPosition].copy(
                isChecked = checked
            )
            selectionListener?.invoke(updated)
        }

        override fun bind(item: Checkable, coloring: ColorScheme) {
            super.bind(item, coloring)
            checkBox.text = item.name
            checkBox.isChecked = item.isChecked
            checkBox.applyColoring(coloring)
        }
    }
}
