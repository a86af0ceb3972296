/*
 * Maps each event-list row to a view holder. getItemViewType turns the row's subtype into a code,
 * onCreateViewHolder turns that code back into a holder, and onBindViewHolder casts the holder to
 * match and binds the row with the shared coloring. All three must agree on the codes -1, 0 and
 * Int.MAX_VALUE, or a cast fails.
 */
package com.dravono.apps.feature.community.event.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.feature.community.details.adapter.EventItemListener
import com.dravono.apps.feature.community.details.adapter.EventItemViewHolder
import app.datetime.inflateView as inflate
import resources.R
import app.ui.adapter.ShimmerViewHolder
import ui.sticky.StickyAdapter
import ui.sticky.TitleViewHolder

class EventListAdapter(private val callbacks: EventItemListener) :
    StickyAdapter<EventListItem, RecyclerView.ViewHolder>() {

    /**
     * The when has no else, so a new EventListItem subtype will not compile until it gets a code
     * here.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is EventItemWrapper -> 0
        is LoadingItem -> -1
        is Header -> Int.MAX_VALUE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (item) {
            is EventItemWrapper -> (holder as EventItemViewHolder).bind(item.event, coloring)
            is LoadingItem -> (holder as ShimmerViewHolder).bind(coloring)
            is Header -> (holder as TitleViewHolder).bind(item, coloring)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        -1 -> ShimmerViewHolder(parent.inflate(R.layout.shimmer))
        0 -> EventItemViewHolder.create(parent, callbacks)
        Int.MAX_VALUE -> TitleViewHolder.create(parent)
        else -> throw IllegalArgumentException("Unknown viewType=$viewType")
    }
}
