/*
 * Binds one collapsible filter group row: a title, a nested list of the group's entries, a
 * collapse arrow and, while collapsed, a summary of the checked entry names. The expand state
 * lives in FilterAdapter, so the holder reads it on bind and writes it back on each tap.
 * Subclasses fill the nested list and call super.bind first.
 */
package com.dravono.apps.core.ui.base.filter.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.Space
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.BaseViewHolder
import app.filter.Filter
import resources.R
import theme.ColorScheme
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager

open class FilterGroupViewHolder<F : Filter>(
    view: View,
    private val parentAdapter: FilterAdapter
) : BaseViewHolder<F>(view) {

    private val title = view.findViewById<TextView>(R.id.title)
    val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view)
    private val separator = view.findViewById<View>(R.id.separator)
    private val collapseButton = view.findViewById<ImageButton>(R.id.collapse_button)
    private val selectedFilters = view.findViewById<TextView>(R.id.selected_filters)
    private val space = view.findViewById<Space>(R.id.space)
    private val titlelessSpace = view.findViewById<Space>(R.id.titleless_space)

    private fun isItemExpanded(filterId: String): Boolean =
        parentAdapter.isExpanded(filterId)

    private fun updateExpansion(item: F, isExpanded: Boolean, shouldAnimate: Boolean) {
        // The arrow is flipped around its X axis, to 180 degrees when open and to 0 when closed.
        val angel = if (isExpanded) 180f else 0f
        // The adapter learns the new state at once on both paths, so a rebind or a second tap
        // before the transition ends reads the state the row shows.
        parentAdapter.setExpanded(item.id, isExpanded)
        if (shouldAnimate) {
            val transition: Transition = AutoTransition().apply {
                setDuration(200L)
            }
            collapseButton.animate().rotationX(angel)
            val sceneRoot = itemView.parent as ViewGroup
            // This is started before the visibility changes below, so the transition records them
            // and animates the parent list's layout; made before it, they would show at once.
            TransitionManager.beginDelayedTransition(sceneRoot, transition)
        } else {
            collapseButton.rotationX = angel
        }
        val checkedNames = item.checkedItems.map { it.name }
        // Example: a collapsed group with A and B checked shows "A, B" in place of the spacer; an
        // expanded group, or one with nothing checked, hides the summary.
        val shouldShowSelectedItem = !isExpanded && checkedNames.isNotEmpty()
        itemView.isActivated = isExpanded
        recyclerView.isVisible = isExpanded
        space.isGone = shouldShowSelectedItem
        selectedFilters.isVisible = shouldShowSelectedItem
        selectedFilters.text = checkedNames.joinToString()
    }

    private fun toggleItem(item: F) {
        val isExpanded = isItemExpanded(item.id)
        updateExpansion(item, !isExpanded, true)
    }

    private fun onItemClicked(item: F, @Suppress("UNUSED_PARAMETER") view: View) {
        toggleItem(item)
    }

    override fun bind(item: F, coloring: ColorScheme) {
        super.bind(item, coloring)
        separator.isVisible = bindingAdapterPosition > 0

        title.text = item.title
        title.isVisible = item.isDisplayTitle
        // Spacer for items that neither show a title nor are collapsible.
        titlelessSpace.isVisible = !item.isDisplayTitle && !item.isCollapsible

        // A group without a visible title has no arrow, so it is never collapsed here and its
        // expansion views are left untouched.
        val isCollapsible = item.isCollapsible && item.isDisplayTitle
        collapseButton.isVisible = isCollapsible

        if (isCollapsible) {
            updateExpansion(item, isItemExpanded(item.id), false)
        }
        // The listeners are set again on every bind, so a tap toggles the item bound now, not one
        // from an earlier bind.
        arrayOf(title, selectedFilters, collapseButton)
            .forEach { v -> v.setOnClickListener { clicked -> onItemClicked(item, clicked) } }
    }
}
