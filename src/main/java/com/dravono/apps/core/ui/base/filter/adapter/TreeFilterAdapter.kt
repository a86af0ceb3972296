/*
 * Renders the flat TreeFilterItem rows as indented rows with a three-state checkbox and an expand
 * arrow, and reports user actions through Callbacks. Each bind sets the row's look entirely from
 * the item, so the only thing a row carries between binds is the arrow's rotation. A label click
 * on a leaf toggles the checkbox, which then goes through the same check listener as a direct tap.
 * A label click on a group, or a click on the arrow, animates the arrow and reports an expand
 * toggle.
 */
package com.dravono.apps.core.ui.base.filter.adapter

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.Space
import android.widget.TextView
import androidx.core.view.isVisible
import app.datetime.getColorCompat
import app.datetime.inflateView
import app.datetime.setTextOrGone
import app.datetime.viewHolderContext
import app.resources.ColorIds
import app.errors.LayoutIds
import app.resources.StyleIds
import app.errors.ViewIds
import app.filter.ExpandState
import app.ui.adapter.BaseListAdapter
import app.ui.adapter.BaseViewHolder
import theme.ColorScheme
import com.dravono.apps.core.ui.widget.SwapCheckBox
import com.dravono.apps.core.ui.widget.SwapTextView

internal class TreeFilterAdapter(
    private val callbacks: Callbacks
) : BaseListAdapter<TreeFilterItem, TreeFilterAdapter.ItemViewHolder>() {

    override fun areItemsTheSame(oldItem: TreeFilterItem, newItem: TreeFilterItem): Boolean {
        return newItem!!.name == oldItem!!.name
                && newItem.description == oldItem.description
                && newItem.state == oldItem.state
                && newItem.level == oldItem.level
                && newItem.expandedState == oldItem.expandedState
    }

    override fun areContentsTheSame(oldItem: TreeFilterItem, newItem: TreeFilterItem): Boolean {
        return oldItem!!.id == newItem!!.id
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ItemViewHolder = ItemViewHolder(
        parent.inflateView(
            LayoutIds.itemTreeFilter
        )
    )


    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(
            item = items[position],
            coloring = coloring
        )
    }

    inner class ItemViewHolder(view: View) : BaseViewHolder<TreeFilterItem>(view) {

        private val level1Space = view.findViewById<Space>(ViewIds.level1)
        private val level2Space = view.findViewById<Space>(ViewIds.level2)
        private val checkBox = view.findViewById<SwapCheckBox>(ViewIds.checkbox)
        private val descriptionView = view.findViewById<TextView>(ViewIds.description)
        private val labelView = view.findViewById<SwapTextView>(ViewIds.label)
        private val collapseButton = view.findViewById<ImageButton>(ViewIds.collapseButton)
        private val defaultTextColor = viewHolderContext.getColorCompat(ColorIds.groupLabel)

        override fun bind(item: TreeFilterItem, coloring: ColorScheme) {
            super.bind(item = item, coloring = coloring)

            // The arrow is turned upside down for expanded rows, and toggleExpanded animates
            // between the same two angles.
            val rot = if (item.expandedState == ExpandState.EXPANDED) 180f
            else 0f
            collapseButton.rotationX = rot
            // Level 1 gets no indent, level 2 gets one spacer, and level 3 or deeper gets two; for
            // example, level 3 shows both spacers.
            level1Space.isVisible = item.level > 1
            level2Space.isVisible = item.level > 2
            labelView.text = item.name
            // The listener is removed before isChecked is set, so this programmatic update does
            // not report a check change back to the callbacks; it is attached again right after.
            checkBox.setOnCheckedChangeListener(null)
            // CHECKED and INDETERMINATE both show as checked, and isActivated is set only for
            // INDETERMINATE.
            checkBox.isChecked = item.state != CheckState.UNCHECKED
            checkBox.isActivated = item.state == CheckState.INDETERMINATE
            checkBox.applyColoring(coloring = coloring)
            checkBox.setOnCheckedChangeListener { button, checked ->
                onCheckedChange(button, checked, item, coloring)
            }
            collapseButton.isVisible = item.expandedState != ExpandState.NOT_EXPANDABLE
            collapseButton.setOnClickListener { button -> onCollapseClick(button, item) }

            descriptionView.setTextOrGone(item.description)

            listOf(labelView, descriptionView).forEach { view ->
                view.setOnClickListener { clicked -> onLabelClick(clicked, item) }
            }

            val expandState = item.expandedState
            // Leaves and groups use different text styles and colors; groups take the color that
            // was read once when the holder was created.
            if (expandState == ExpandState.NOT_EXPANDABLE) {
                labelView.setTextAppearance(viewHolderContext, StyleIds.leafLabel)
                labelView.setTextColor(viewHolderContext.getColorCompat(ColorIds.leafLabel))
                labelView.letterSpacing = 0f
            } else {
                labelView.setTextAppearance(viewHolderContext, StyleIds.groupLabel)
                labelView.setTextColor(defaultTextColor)
                labelView.letterSpacing = .025f
            }
            // Only checked leaves are bold; group rows stay at normal weight whatever their state.
            labelView.textStyle =
                if (item.state != CheckState.UNCHECKED &&
                    expandState == ExpandState.NOT_EXPANDABLE
                ) Typeface.BOLD
                else Typeface.NORMAL
        }

        private fun onLabelClick(view: View, item: TreeFilterItem) {
            // A leaf label click toggles the checkbox, which fires the check listener set in bind
            // and so reaches onCheckChanged.
            if (item.expandedState == ExpandState.NOT_EXPANDABLE) checkBox.toggle()
            else toggleExpanded(item)
        }

        private fun onCollapseClick(button: View, item: TreeFilterItem) {
            toggleExpanded(item)
        }

        private fun toggleExpanded(item: TreeFilterItem) {
            // The target angle is picked from the current angle, so a click during a running
            // animation (for example at 90 degrees) aims back at 0.
            val rotation = if (collapseButton.rotationX == 0f) 180f else 0f
            collapseButton.animate().setDuration(200L).rotationX(rotation)
            callbacks.onExpandToggled(item)
        }

        private fun onCheckedChange(
            button: CompoundButton,
            checked: Boolean,
            item: TreeFilterItem,
            coloring: ColorScheme
        ) {
            // Coloring is applied again because the checked state has just changed, and this
            // happens before the callbacks are told.
            checkBox.applyColoring(coloring = coloring)
            callbacks.onCheckChanged(
                item = item,
                checked = checked
            )
        }
    }

    /**
     * Implemented by FilterRootViewHolder, which edits its tree data and rebuilds the rows in
     * response.
     */
    interface Callbacks {
        fun onCheckChanged(item: TreeFilterItem, checked: Boolean)
        fun onExpandToggled(item: TreeFilterItem)
    }
}
