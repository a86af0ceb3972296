/*
 * Turns the schedule's items into RecyclerView rows with sticky headers. getItemViewType maps each
 * item subtype to a view-type number, and onCreateViewHolder builds the matching holder for that
 * number. onBindViewHolder then casts the holder back and binds the item with the shared coloring.
 * Both mappings must stay in step, or row creation throws.
 */
package com.dravono.apps.feature.myvisits.schedule

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.feature.myvisits.R
import app.datetime.inflateView as inflate
import app.feedback.MeetingViewHolder
import app.program.SessionViewHolder
import app.ui.adapter.ShimmerViewHolder
import ui.sticky.StickyAdapter
import ui.sticky.TitleViewHolder

class ScheduleAdapter(
    private val callbacks: Callbacks,
) : StickyAdapter<ScheduleItem, RecyclerView.ViewHolder>() {

    /**
     * Merges every holder's callback interface so one object can serve all row kinds.
     */
    interface Callbacks : SessionViewHolder.Callbacks, MeetingViewHolder.Callbacks, PastToggleViewHolder.PastToggleListener

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is ProgramWrapper -> 0
            is UndatedItem -> 1
            is MeetingWrapper -> 2
            is Header -> Int.MAX_VALUE
            is PastMeetingToggle -> 3
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is ProgramWrapper -> (holder as SessionViewHolder).apply {
                // bind runs first, so the check below sees the visibility bind chose and can only
                // hide it, never show it.
                bind(item.program, coloring)
                // Keep the separator only when the previous item is not a header
                separator.visibility = if (separator.visibility == View.VISIBLE && !isStickyHeaderPosition(position - 1)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            is UndatedItem -> (holder as ShimmerViewHolder).bind(coloring)
            is PastMeetingToggle -> (holder as? PastToggleViewHolder)?.bind(item, coloring)
            is MeetingWrapper -> (holder as MeetingViewHolder).apply {
                bind(item.meeting, coloring)
                separator.visibility = if (separator.visibility == View.VISIBLE && !isStickyHeaderPosition(position - 1)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            is Header -> (holder as TitleViewHolder).bind(item, coloring)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> SessionViewHolder.create(parent, callbacks)
            1 -> ShimmerViewHolder(parent.inflate(R.layout.item_undated_placeholder))
            2 -> MeetingViewHolder(parent.inflate(R.layout.item_meeting), callbacks, false)
            3 -> PastToggleViewHolder.create(parent, callbacks)
            Int.MAX_VALUE -> TitleViewHolder.create(parent)
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    private companion object
}
