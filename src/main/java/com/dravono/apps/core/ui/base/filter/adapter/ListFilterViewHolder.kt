/*
 * Shows a flat multiple-choice filter as a vertical checkbox list inside the group row; its layout
 * manager and CheckboxFilterAdapter are set up once, at creation. Each bind refreshes the coloring
 * and the items and rebinds the listener to the current filter, so a toggle yields that filter
 * with the entry's new flag.
 */
package com.dravono.apps.core.ui.base.filter.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.datetime.viewHolderContext
import app.filter.FlatFilter
import theme.ColorScheme

class ListFilterViewHolder(
    view: View,
    private val parentAdapter: FilterAdapter
) : FilterGroupViewHolder<FlatFilter>(view, parentAdapter) {

    private val checkboxAdapter = CheckboxFilterAdapter()

    init {
        recyclerView.layoutManager = LinearLayoutManager(viewHolderContext)
        recyclerView.adapter = checkboxAdapter
    }

    override fun bind(item: FlatFilter, coloring: ColorScheme) {
        super.bind(item, coloring)
        checkboxAdapter.coloring = coloring
        checkboxAdapter.setItems(item.getItems())
        checkboxAdapter.selectionListener = { updated ->
            val updatedFilter = item.setChecked(updated.id, updated.isChecked)
            parentAdapter.dispatchItemUpdate(updatedFilter)
        }
    }
}
