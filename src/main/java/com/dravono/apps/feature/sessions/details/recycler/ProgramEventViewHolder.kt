/*
 * Shows a section's list of views as a vertical nested list of event buttons. One
 * EventButtonListAdapter is made per holder and attached once in init. Each bind only swaps in the
 * section's items and coloring, and button taps go to the callbacks given to the factory.
 */
package com.dravono.apps.feature.sessions.details.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecyclerBinding
import app.datetime.getViewHolderContext
import app.datetime.inflateView
import app.errors.LayoutIds
import app.ui.adapter.BaseViewHolder
import theme.ColorScheme
import com.dravono.apps.feature.sessions.details.ViewsItem

class ProgramEventViewHolder(
    binding: RecyclerBinding,
    callbacks: ProgramEventCallbacks
) : BaseViewHolder<ViewsItem>(binding.root) {

    interface ProgramEventCallbacks : EventButtonListAdapter.EventButtonListCallbacks

    private val eventAdapter = EventButtonListAdapter(callbacks)
    private val recyclerView = binding.recyclerView

    override fun bind(item: ViewsItem, coloring: ColorScheme) {
        super.bind(item, coloring)
        eventAdapter.setItems(item.views)
        eventAdapter.setColoring(coloring)
    }

    /**
     * Kotlin runs initializers in declaration order, so this block must stay after the two
     * properties above. Moved above them, it would see unset fields.
     */
    init {
        recyclerView.adapter = eventAdapter
        recyclerView.layoutManager = LinearLayoutManager(getViewHolderContext())
    }

    companion object ProgramEventFactory {
        fun create(parent: ViewGroup, callbacks: ProgramEventCallbacks): ProgramEventViewHolder {

            val binding = RecyclerBinding.bind(
                parent.inflateView(LayoutIds.section_program_event_views)
            )
            return ProgramEventViewHolder(binding, callbacks)
        }
    }
}
