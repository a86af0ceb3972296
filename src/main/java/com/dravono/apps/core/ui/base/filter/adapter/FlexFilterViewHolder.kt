/*
 * Shows a flat tag filter as a wrapping row of tags inside the group row. The flex layout manager
 * and the TagFilterAdapter are created on the first bind and reused after that. Each bind replaces
 * the items, the coloring and the listener. A toggled tag is folded into the filter with
 * setChecked and sent out through the parent adapter.
 */
package com.dravono.apps.core.ui.base.filter.adapter

import android.view.View
import app.datetime.viewHolderContext
import app.filter.FlatFilter
import theme.ColorScheme
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager

class FlexFilterViewHolder(
    view: View,
    private val parentAdapter: FilterAdapter
) : FilterGroupViewHolder<FlatFilter>(view, parentAdapter) {

    override fun bind(item: FlatFilter, coloring: ColorScheme) {
        super.bind(item, coloring)
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = FlexboxLayoutManager(viewHolderContext).apply {
                flexDirection = FlexDirection.ROW
            }
        }
        val tagAdapter = recyclerView.adapter as? TagFilterAdapter ?: TagFilterAdapter().also {
            recyclerView.adapter = it
        }

        tagAdapter.setItems(item.getItems())
        tagAdapter.coloring = coloring
        tagAdapter.selectionListener = { updated ->
            val updatedFilter = item.setChecked(updated.id, updated.isChecked)
            parentAdapter.dispatchItemUpdate(updatedFilter)
        }
    }
}
