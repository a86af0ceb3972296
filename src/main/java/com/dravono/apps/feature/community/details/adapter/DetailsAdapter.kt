/*
 * Adapts a list of EventItem to three holder layouts, chosen per row by the item's type.
 * getItemViewType returns that type's ordinal, and onCreateViewHolder maps the GroupCardSize
 * ordinals BIG, SMALL and CARD back to their holders.
 */
package com.dravono.apps.feature.community.details.adapter

import android.view.ViewGroup
import com.dravono.apps.feature.community.model.GroupCardSize
import app.community.items.EventItem
import app.ui.adapter.BaseListAdapter
import app.ui.adapter.BaseViewHolder

internal class DetailsAdapter(
    private val callbacks: EventItemListener
) : BaseListAdapter<EventItem, BaseViewHolder<EventItem>>() {

    override fun onBindViewHolder(holder: BaseViewHolder<EventItem>, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<EventItem> {
        // Any ordinal outside these three throws, so a new card size needs a branch here before
        // items of that type reach the list.
        return when (viewType) {
            GroupCardSize.BIG.ordinal -> EventItemViewHolder.create(parent, callbacks)
            GroupCardSize.SMALL.ordinal -> SmallViewHolder.create(parent, callbacks)
            GroupCardSize.CARD.ordinal -> CardViewHolder.create(parent, callbacks)
            else -> throw IllegalArgumentException("Not supported viewType: $viewType")
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type.ordinal
    }

}
