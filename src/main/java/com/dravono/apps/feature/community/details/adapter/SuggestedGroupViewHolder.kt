/*
 * Shows an event group as a horizontally snapping carousel with a header styled by group type. The
 * nested DetailsAdapter, snap helper and layout manager are attached once in init. Each bind then
 * updates the divider, the see-more button, the title and the adapter's events.
 */
package com.dravono.apps.feature.community.details.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.PagerSnapHelper
import app.binding2.ConstraintListBinding
import app.community.items.EventGroup
import app.datetime.getLayoutInflater
import app.datetime.getViewHolderContext
import app.resources.ColorResource
import theme.ColorScheme
import app.ui.adapter.BaseViewHolder
import com.dravono.apps.core.ui.base.recycler.CenterItemLayoutManager
import com.dravono.apps.feature.community.model.EventGroupType

class SuggestedGroupViewHolder private constructor(
    private val binding: ConstraintListBinding,
    private val callbacks: EventGroupListener
) : BaseViewHolder<EventGroup>(binding.root) {

    /**
     * One nested adapter per holder; every bind passes it the new group's events.
     */
    private val adapter = DetailsAdapter(callbacks)
    private val recyclerView = binding.list

    init {
        with(binding) {
            recyclerView.adapter = adapter
            // Snaps horizontally scrolled cards into place
            PagerSnapHelper().attachToRecyclerView(recyclerView)
            recyclerView.layoutManager = CenterItemLayoutManager
                                    .create(getViewHolderContext(), childWidth = 0.9125f)
        }
    }

    override fun bind(item: EventGroup, coloring: ColorScheme) {
        super.bind(item, coloring)

        binding.run {
            // The divider is hidden for the first row and when the holder has no adapter position
            // (-1).
            divider.visibility = if (bindingAdapterPosition > 0) View.VISIBLE else View.GONE
            underlinedButton.visibility = if (item.hasMore) View.VISIBLE else View.GONE
            title.text = getViewHolderContext().getString(item.type.getTitle(false))
            // UPCOMING groups hide the title; every other type shows it.
            title.visibility = when (item.type) {
                EventGroupType.UPCOMING -> View.GONE
                else -> View.VISIBLE
            }
            title.setTextColor(
                ContextCompat.getColor(
                    getViewHolderContext(),
                    when (item.type) {
                        // SUGGESTED titles use the suggested colour resource and all other types
                        // use the default one, resolved through ContextCompat with the holder's
                        // context.
                        EventGroupType.SUGGESTED -> ColorResource.SUGGESTED
                        else -> ColorResource.DEFAULT
                    }
                )
            )
            // Rebound every time so that see-more reports the current group's type.
            underlinedButton.setOnClickListener { callbacks.onGroupSeeMoreClicked(item.type) }
        }

        adapter.setItems(item.events)
    }

    /**
     * Gives outside code access to the carousel's RecyclerView.
     */
    fun getRecyclerView() = recyclerView

    companion object Factory {
        fun create(parent: ViewGroup, callbacks: EventGroupListener) = SuggestedGroupViewHolder(
            ConstraintListBinding.inflate(parent.getLayoutInflater(), parent, false),
            callbacks
        )
    }
}
