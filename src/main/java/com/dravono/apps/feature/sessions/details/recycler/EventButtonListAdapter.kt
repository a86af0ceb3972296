/*
 * Lists redirect views as tappable event buttons, each bound by an EventButtonViewHolder with the
 * adapter's current coloring.
 */
package com.dravono.apps.feature.sessions.details.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.items.RedirectView
import app.home.items.ViewItem
import app.ui.adapter.BaseListAdapter

class EventButtonListAdapter(
    private val callbacks: EventButtonListCallbacks
) : BaseListAdapter<RedirectView, RecyclerView.ViewHolder>() {

    /**
     * Extends the holder's callback type so the same object can be passed straight down to every
     * holder.
     */
    interface EventButtonListCallbacks : EventButtonViewHolder.EventButtonCallbacks

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return EventButtonViewHolder.create(parent, callbacks)
    }

    /**
     * There is only one view type, so every holder here is an EventButtonViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as EventButtonViewHolder).bind(items[position] as ViewItem, coloring)
    }
}
