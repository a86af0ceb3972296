/*
 * Lays out one date's slots as a wrapping row of time buttons through a nested adapter. Each
 * button shows the slot's start time and is tinted with the scheme's secondary color. On click it
 * forwards its slot to the parent SlotAdapter's onSlotClickListener, which SlotsCardHolder sets
 * per card.
 */
package com.dravono.apps.feature.myvisits.meet.slot

import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.view.ViewGroup
import app.dateformat.DatePattern
import app.datetime.getViewHolderContext
import app.datetime.inflateView
import app.datetime.localizeNumbers
import app.ui.adapter.BaseListAdapter
import app.ui.adapter.BaseViewHolder
import app.ui.adapter.SpacingItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.dravono.apps.feature.myvisits.R
import com.dravono.apps.feature.myvisits.meet.Slot
import com.dravono.apps.feature.myvisits.meet.SlotsGroup
import theme.ColorScheme
import ui.binding.RecyclerBinding
import ui.binding.SingleButtonBinding

class SlotsGroupHolder(binding: RecyclerBinding, private val parentAdapter: SlotAdapter) :
    BaseViewHolder<SlotsGroup>(binding.root) {
    private val slotAdapter = SlotItemsAdapter()
    init {
        binding.recyclerView.run {
            adapter = slotAdapter
            // Flexbox lets the buttons flow onto further lines when a row is full, instead of
            // scrolling sideways.
            layoutManager = FlexboxLayoutManager(getViewHolderContext())
            addItemDecoration(SpacingItemDecoration(getViewHolderContext(), 8f, 0f, 16f, 8f))
        }
    }

    override fun bind(item: SlotsGroup, coloring: ColorScheme) {
        super.bind(item, coloring)
        slotAdapter.setItems(item.slots, true)
        slotAdapter.coloring = coloring
    }

    private inner class SlotItemsAdapter : BaseListAdapter<Slot, SlotItemsAdapter.SlotHolder>() {

        override fun onBindViewHolder(holder: SlotHolder, position: Int) = holder.bind(items[position], coloring)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlotHolder =
            SlotHolder(SingleButtonBinding.bind(parent.inflateView(R.layout.item_slot_button)))

        inner class SlotHolder(binding: SingleButtonBinding) : BaseViewHolder<Slot>(binding.root) {
            private val slotButton = binding.button

            override fun bind(item: Slot, coloring: ColorScheme) {
                super.bind(item, coloring)
                // The provider is swapped for one tied to this slot's event before formatting, so
                // each reused holder formats with the id of the slot it now shows.
                setupProvider = setupProvider.withEventId(item.event.id)
                slotButton.text = setupProvider.formatWithFormat(item.beginsAt, DatePattern.TIME_ONLY)
                    .localizeNumbers(getViewHolderContext())
                (slotButton.background as RippleDrawable).setColor(ColorStateList.valueOf(coloring.secondaryColor))
                // The listener is looked up on the parent when the click happens, so it reflects
                // the latest assignment.
                slotButton.setOnClickListener { parentAdapter.onSlotClickListener?.invoke(item) }
            }
        }
    }
}
