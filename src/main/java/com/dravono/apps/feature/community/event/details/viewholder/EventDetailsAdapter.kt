/*
 * Builds every row of the event details list with one holder kind picked by viewMode: LIST yields
 * TitleViewHolder and GRID yields ButtonViewHolder, while viewType is ignored.
 */
package com.dravono.apps.feature.community.event.details.viewholder

import android.view.ViewGroup
import app.ui.adapter.BaseListAdapter
import app.ui.adapter.BaseViewHolder
import com.dravono.apps.feature.community.details.adapter.CommunityContentListener
import com.dravono.apps.feature.community.event.details.EventDisplayMode
import app.home.items.ViewItem

class EventDetailsAdapter(private val callback: CommunityContentListener) :
    BaseListAdapter<ViewItem, BaseViewHolder<ViewItem>>() {

    /**
     * Read only in onCreateViewHolder, so a change reaches holders created afterwards but not ones
     * already made.
     */
    var viewMode: EventDisplayMode = EventDisplayMode.LIST

    override fun onBindViewHolder(holder: BaseViewHolder<ViewItem>, position: Int) {
        holder.bind(items[position], coloring)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ViewItem> {
        return when (viewMode) {
            EventDisplayMode.LIST -> { TitleViewHolder.create(parent, callback) }
            EventDisplayMode.GRID -> { ButtonViewHolder.create(parent, callback) }
        }
    }
}
