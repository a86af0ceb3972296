/*
 * Lists the filter groups of a filter screen, one row per Filter, and picks a tag, checkbox-list
 * or tree view holder from the filter's kind. It also owns the expand state of every row: holders
 * ask isExpanded when binding and call setExpanded on a toggle. From three rows on, only one row
 * may be open at a time. Edits made inside a row reach the owner through dispatchItemUpdate and
 * itemUpdateListener.
 */
package com.dravono.apps.core.ui.base.filter.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.BaseListAdapter
import app.datetime.inflateView
import app.filter.Filter
import app.filter.FilterType
import app.filter.FlatFilter
import app.filter.TreeFilter
import resources.R

class FilterAdapter : BaseListAdapter<Filter, FilterGroupViewHolder<*>>() {

    /** Map to keep track of expand state of every item. */
    private val expandedStates: HashMap<String, Boolean> = hashMapOf()
    private var recyclerView: RecyclerView? = null

    var itemUpdateListener: ((Filter) -> Unit)? = null

    override fun areContentsTheSame(oldItem: Filter, newItem: Filter): Boolean = oldItem == newItem

    /**
     * A row with no stored state starts expanded only while the list has at most two rows; with
     * three or more rows it starts collapsed.
     */
    fun isExpanded(filterId: String): Boolean = expandedStates[filterId] ?: (itemCount <= 2)

    override fun onBindViewHolder(holder: FilterGroupViewHolder<*>, position: Int) {
        val filter = items[position]
        when (filter) {
            is FlatFilter -> (holder as FilterGroupViewHolder<FlatFilter>).bind(filter, coloring)
            is TreeFilter -> (holder as FilterRootViewHolder).bind(filter, coloring)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterGroupViewHolder<*> {
        val view = parent.inflateView(R.layout.item_filter_group)
        return when (viewType) {
            0 -> FlexFilterViewHolder(view, this)
            1 -> ListFilterViewHolder(view, this)
            2 -> FilterRootViewHolder(view, this)
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    fun setExpanded(filterId: String, expanded: Boolean) {
        val position = items.indexOfFirst { item -> item.id == filterId }
        expandedStates[filterId] = expanded
        // Example: with 3 rows and the row at position 1 expanded, the map is cut down to that one
        // entry. Ranges (0, 1) and (2, 1) are then rebound so the other rows read as collapsed,
        // while the tapped row updates its own views.
        if (position >= 0 && expanded && items.size >= 3) {
            // only expand one item at a time from 3 items on
            expandedStates.clear()
            expandedStates[filterId] = expanded
            // This is false while the adapter is not attached, and during a layout pass, such as a
            // bind that calls back here, RecyclerView does not accept change notifications.
            if (recyclerView?.isComputingLayout == false) {
                notifyItemRangeChanged(0, position)
                notifyItemRangeChanged(position + 1, itemCount - position - 1)
            }
        }
    }

    fun dispatchItemUpdate(updated: Filter) {
        itemUpdateListener?.invoke(updated)
    }

    /**
     * Returns the view type based on the filter type.
     */
    override fun getItemViewType(position: Int): Int =
        when (val filter = items[position]) {
            is FlatFilter -> when (filter.type) {
                FilterType.TAGS -> 0
                FilterType.LIST_MULTIPLE_CHOICE -> 1
            }
            is TreeFilter -> 2
            else -> throw IllegalArgumentException("Unsupported filter: $filter")
        }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        // disable view recycling for every view type
        recyclerView.recycledViewPool.setMaxRecycledViews(0, 0)
        recyclerView.recycledViewPool.setMaxRecycledViews(1, 0)
        recyclerView.recycledViewPool.setMaxRecycledViews(2, 0)
    }
}
