/*
 * Shows each Checkable of a flat filter as a CheckableTag and reports toggles upward. A toggle
 * copies the bound item with the new flag and passes that copy to selectionListener. The adapter's
 * list only changes when its owner sets new items.
 */
package com.dravono.apps.core.ui.base.filter.adapter

import android.view.View
import android.view.ViewGroup
import app.ui.adapter.BaseListAdapter
import app.ui.adapter.BaseViewHolder
import app.datetime.inflateView
import app.filter.Checkable
import resources.R
import theme.ColorScheme
import com.dravono.apps.core.ui.widget.CheckableTag

class TagFilterAdapter : BaseListAdapter<Checkable, TagFilterAdapter.TagViewHolder>() {

    /**
     * Set by the owning view holder and replaced on each of its binds.
     */
    var selectionListener: ((Checkable) -> Unit)? = null

    override fun areContentsTheSame(oldItem: Checkable, newItem: Checkable) =
        oldItem.id == newItem.id

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        holder.bind(items[position], coloring)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val view: View = parent.inflateView(R.layout.item_filter_tag)
        return TagViewHolder(view)
    }

    inner class TagViewHolder(view: View) : BaseViewHolder<Checkable>(view) {

        private val tag = view.findViewById<CheckableTag>(R.id.tag)

        init {
            tag.setOnCheckedChangeListener { checked ->
                val updated = items[bindingAdapterPosition].copy(
                    isChecked = checked
                )
                selectionListener?.invoke(updated)
            }
        }

        override fun bind(tagItem: Checkable, coloring: ColorScheme) {
            super.bind(tagItem, coloring)
            tag.text = tagItem.name
            tag.setColor(coloring.primaryColor)
            // An entry without a color of its own falls back to the scheme's accent color when
            // checked; the unchecked color is the primary color.
            tag.setCheckedColor(tagItem.color ?: coloring.accentColor)
            tag.isChecked = tagItem.isChecked
        }
    }
}
