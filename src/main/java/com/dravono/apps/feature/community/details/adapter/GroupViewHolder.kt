/*
 * Shows an event group as a titled vertical list with a divider and an optional see-more button. A
 * nested DetailsAdapter is created once per holder and receives the group's events on each bind.
 */
package com.dravono.apps.feature.community.details.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.LinearListBinding
import app.community.items.EventGroup
import app.datetime.getLayoutInflater
import app.datetime.getViewHolderContext
import theme.ColorScheme
import app.ui.adapter.BaseViewHolder

class GroupViewHolder private constructor(
    private val binding: LinearListBinding,
    private val callbacks: EventGroupListener
) : BaseViewHolder<EventGroup>(binding.root) {

    /**
     * Reused across binds; each bind hands it the new group's events.
     */
    private val adapter = DetailsAdapter(callbacks)
    private val recyclerView = binding.list

    init {
        binding.list.run {
            adapter = this@GroupViewHolder.adapter
            layoutManager = LinearLayoutManager(getViewHolderContext())
        }
    }

    override fun bind(item: EventGroup, coloring: ColorScheme) {
        super.bind(item, coloring)

        binding.run {
            divider.visibility = if (bindingAdapterPosition > 0) View.VISIBLE else View.GONE
            underlinedButton.visibility = if (item.hasMore) View.VISIBLE else View.GONE
            // getTitle(false) yields a string resource id that is resolved with the holder's
            // context.
            title.text = getViewHolderContext().getString(item.type.getTitle(false))
            // Set again on every bind so that the click reports the type of the group currently
            // bound.
            underlinedButton.setOnClickListener { callbacks.onGroupSeeMoreClicked(item.type) }
        }
        adapter.setItems(item.events)
    }

    /**
     * Exposes the inner list to code outside the holder.
     */
    fun getRecyclerView() = recyclerView

    companion object Factory {
        fun create(parent: ViewGroup, callbacks: EventGroupListener) = GroupViewHolder(
            LinearListBinding.inflate(parent.getLayoutInflater(), parent, false),
            callbacks
        )
    }
}
