/*
 * Renders the meetings list by mapping each item class to a view type, inflating the matching
 * holder and binding it with the shared coloring. Day headers get a reserved sticky view type, and
 * meeting and slot rows hide their separator when they sit directly below a header. Row actions go
 * to one callbacks object that combines the holders' listener interfaces.
 */
package com.dravono.apps.feature.myvisits.meet.meeting

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.datetime.inflateView
import app.feedback.MeetingViewHolder
import app.ui.adapter.ShimmerViewHolder
import databinding.DayHeaderBinding
import ui.binding.VisitFooterBinding
import ui.sticky.StickyAdapter
import com.dravono.apps.feature.myvisits.R

class MyMeetingsAdapter(private val callbacks: MyMeetingsCallbacks) :
    StickyAdapter<MeetingListItem, RecyclerView.ViewHolder>() {

    /**
     * Codes 0 to 4 must match the branches in onCreateViewHolder; headers use the reserved sticky
     * code instead.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is MeetingWrapper -> 0
        is LoadingItem -> 1
        is MeetingSlot -> 2
        is Header -> STICKY_HEADER_ITEM_VIEW_TYPE
        is TeamMeetings -> 3
        is DisplayEmptySlots -> 4
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when {
            item is MeetingWrapper -> {
                val meetingHolder = holder as MeetingViewHolder
                meetingHolder.bind(item.meeting, coloring)
                // Hide the separator when the previous item is a sticky header
                val separator = meetingHolder.separator
                // This can only hide the separator. One that bind left hidden stays GONE, and a
                // visible one is hidden when the row above is a sticky header; for example, a
                // header at 3 and a meeting at 4 gives GONE.
                separator.setVisibility(
                    if (separator.visibility != View.VISIBLE || isStickyHeaderPosition(position - 1)) View.GONE
                    else View.VISIBLE
                )
            }
            item is MeetingSlot -> {
                val slotHolder = holder as MeetingSlotViewHolder
                // The separator is adjusted after bind, so the header rule overrides what bind
                // set.
                slotHolder.bind(item, coloring)
                // Hide the separator when the previous item is a sticky header
                val separatorView = slotHolder.separatorView
                separatorView.setVisibility(
                    if (separatorView.visibility != View.VISIBLE || isStickyHeaderPosition(position - 1)) View.GONE
                    else View.VISIBLE
                )
            }
            item is Header -> (holder as DayHeaderViewHolder).bind(item, coloring)
            item is LoadingItem -> (holder as ShimmerViewHolder).bind(coloring)
            item is DisplayEmptySlots -> {
                (holder as EmptySlotsViewHolder)
                    .bind(item.display, coloring)
            }
            item is TeamMeetings -> (holder as TeamMeetingsViewHolder).bind(item)
        }
    }

    /**
     * The holder class made for each code must match the casts in onBindViewHolder; an unknown
     * code throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> MeetingViewHolder(parent.inflateView(R.layout.item_meeting), callbacks, false)
        1 -> ShimmerViewHolder(parent.inflateView(R.layout.item_meeting_shimmer))
        // Slot taps are forwarded to onHeaderClicked with the tapped MeetingSlot.
        2 -> MeetingSlotViewHolder(VisitFooterBinding.bind(parent.inflateView(R.layout.item_visit_footer))) { callbacks.onHeaderClicked(it) }
        3 -> TeamMeetingsViewHolder.create(parent, callbacks)
        4 -> EmptySlotsViewHolder.create(parent, callbacks)
        STICKY_HEADER_ITEM_VIEW_TYPE -> {
            // Header taps go to onMeetingClicked with the tapped Header.
            DayHeaderViewHolder(DayHeaderBinding.bind(parent.inflateView(R.layout.item_day_header))) { callbacks.onMeetingClicked(it) }
        }
        else -> throw IllegalArgumentException("Unknown viewType: $viewType")
    }

    private companion object {
        /**
         * Int.MAX_VALUE keeps the sticky header code apart from the small codes 0 to 4.
         */
        const val STICKY_HEADER_ITEM_VIEW_TYPE = Int.MAX_VALUE
    }

    /**
     * Combined listener handed to the meeting, slot, header, team and empty-slot holders.
     */
    interface MyMeetingsCallbacks : MeetingViewHolder.Callbacks,
        TeamMeetingsViewHolder.TeamMeetingsCallbacks, EmptySlotsViewHolder.Listener {
        fun onMeetingClicked(item: Header)
        fun onHeaderClicked(item: MeetingSlot)
    }
}
