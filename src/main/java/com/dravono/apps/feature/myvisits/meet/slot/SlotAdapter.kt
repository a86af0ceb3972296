/*
 * Shows date headers and slot groups in one RecyclerView, picking a view type from each item's
 * class. Headers bind into a SectionViewHolder with the first letter uppercased. Groups bind into
 * a SlotsGroupHolder, which gets this adapter so that its nested slot buttons can reach
 * onSlotClickListener.
 */
package com.dravono.apps.feature.myvisits.meet.slot

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.datetime.inflateView
import app.ui.adapter.BaseListAdapter
import com.dravono.apps.feature.myvisits.MyVisitsLayouts
import com.dravono.apps.feature.myvisits.R
import com.dravono.apps.feature.myvisits.meet.BookMeetingSideEffect
import com.dravono.apps.feature.myvisits.meet.Slot
import com.dravono.apps.feature.myvisits.meet.SlotsDateHeader
import com.dravono.apps.feature.myvisits.meet.SlotsGroup
import ui.binding.RecyclerBinding
import ui.sticky.SectionViewHolder
import java.util.Locale

class SlotAdapter : BaseListAdapter<BookMeetingSideEffect, RecyclerView.ViewHolder>() {
    /**
     * Read by the nested slot buttons only when a click happens, so a new value also applies to
     * rows that are already bound; while it is null, slot clicks do nothing.
     */
    var onSlotClickListener: ((Slot) -> Unit)? = null

    companion object {
        private const val TYPE_DATE = 0
        private const val TYPE_GROUP = 1
    }

    /**
     * The constant returned here is what onCreateViewHolder switches on, so each item class must
     * map to a holder that onBindViewHolder can cast to.
     */
    override fun getItemViewType(position: Int): Int = when(items[position]) {
        is SlotsDateHeader -> TYPE_DATE
        is SlotsGroup -> TYPE_GROUP
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Locale.ROOT makes the capitalisation the same on every device locale, so a header name
        // starting with "m" always shows with "M".
        when (item) {
            is SlotsDateHeader -> (holder as SectionViewHolder).bindTitle(
                item.name.replaceFirstChar { it.uppercase(Locale.ROOT) }
            )
            is SlotsGroup -> (holder as SlotsGroupHolder).bind(item, coloring)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_DATE -> { SectionViewHolder(parent.inflateView(MyVisitsLayouts.sectionHeader)) }
            // Passes this adapter so that the group's buttons can look up onSlotClickListener on
            // it.
            TYPE_GROUP -> { SlotsGroupHolder(RecyclerBinding.bind(parent.inflateView(R.layout.item_slots_group)), this) }
            else -> { throw IllegalArgumentException("Not supported viewType: $viewType") }
        }
    }
}
