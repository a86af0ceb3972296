/*
 * Binds a MeetingCard. It shows a label built from the card's name, then a capped list of slots
 * grouped under date headers through a nested SlotAdapter. A see-more button appears when the cap
 * hides some slots. Slot clicks and see-more clicks leave through CardCallbacks, and both pass the
 * card's full slot list, not the capped one.
 */
package com.dravono.apps.feature.myvisits.meet.slot

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.datetime.applyTextColorState
import app.datetime.getViewHolderContext
import app.datetime.localizeNumbers
import app.dateformat.DatePattern
import app.errors.ResourceIds
import app.ui.adapter.BaseViewHolder
import app.ui.adapter.SpacingItemDecoration
import com.dravono.apps.core.ui.widget.ButtonUnderlined
import com.dravono.apps.feature.myvisits.meet.BookMeetingSideEffect
import com.dravono.apps.feature.myvisits.meet.MeetingCard
import com.dravono.apps.feature.myvisits.meet.Slot
import com.dravono.apps.feature.myvisits.meet.SlotsDateHeader
import com.dravono.apps.feature.myvisits.meet.SlotsGroup
import theme.ColorScheme
import ui.binding.ListScreenBinding

class SlotsCardHolder(binding: ListScreenBinding, private val cardCallbacks: CardCallbacks) : BaseViewHolder<MeetingCard>(binding.root) {
    private val explanationView: TextView
    private val seeMoreButton: ButtonUnderlined
    private val recyclerView: RecyclerView
    private val titleView: TextView
    private val adapter = SlotAdapter()

    init {
        explanationView = binding.footer
        recyclerView = binding.list
        titleView = binding.title
        seeMoreButton = binding.actionButton
        recyclerView.setAdapter(adapter)
        recyclerView.setLayoutManager(LinearLayoutManager(getViewHolderContext()))
        (recyclerView.getItemAnimator() as SimpleItemAnimator).setSupportsChangeAnimations(false)
        recyclerView.addItemDecoration(SpacingItemDecoration(getViewHolderContext(), 2f, 0f, 0f, 2f))
        setupProvider = setupProvider.withNoAdjust()
    }

    override fun bind(item: MeetingCard, coloring: ColorScheme) {
        super.bind(item, coloring)
        explanationView.text = getViewHolderContext().getString(ResourceIds.meetingSlotsLabel, item.name)
        // With 7 slots and slotLimit 5, only the first 5 are grouped. Grouping keeps the order in
        // which dates first appear, so slots on the same date that are not next to each other are
        // merged into that date's first group.
        adapter.setItems(buildGroupedItems(item.slots.take(item.slotLimit)))
        adapter.coloring = coloring
        titleView.setTextColor(coloring.secondaryColor)
        seeMoreButton.applyTextColorState(coloring.secondaryColor)
        // Matches the cap on the line above: with 7 slots and a limit of 5 the button shows, and
        // with exactly 5 it is hidden.
        seeMoreButton.visibility = if (item.slots.size > item.slotLimit) View.VISIBLE else View.GONE
        seeMoreButton.setOnClickListener {
            cardCallbacks.onSeeMore(item.slots)
        }
        // Reassigned on every bind, so the listener always refers to the slots of the card now
        // bound to this holder, not one bound earlier.
        adapter.onSlotClickListener = { slot -> cardCallbacks.onSlotSelected(slot, item.slots) }
    }

    // Groups the slots by their formatted date: each date header is followed by the group of its slots.
    private fun buildGroupedItems(slots: List<Slot>): List<BookMeetingSideEffect> = slots.asSequence()
        .groupBy { setupProvider.formatWithFormat(it.beginsAt, DatePattern.DATE_SHORT).localizeNumbers(getViewHolderContext()) }

        .map { (date, slots) ->
            listOf(SlotsDateHeader(date), SlotsGroup(slots))
        }.flatten()

    /**
     * Both methods receive the full slot list, so the receiver can see slots hidden by slotLimit.
     */
    interface CardCallbacks {
        fun onSlotSelected(slot: Slot, slots: List<Slot>)

        fun onSeeMore(slots: List<Slot>)
    }
}
