/*
 * Renders one event as a card inside a RecyclerView: the Factory inflates the nested card layout,
 * the init block sends a tap anywhere on the card to the listener, and bind fills the included
 * card layout and the outer divider from the EventItem. The click handler reads the bound item at
 * tap time, so bind must have run before the first click.
 */
package com.dravono.apps.feature.community.details.adapter

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.dravono.apps.core.data.db.room.model.event.EventType
import app.binding2.NestedCardBinding
import app.datetime.getViewHolderContext
import app.datetime.layoutInflater
import app.datetime.loadImage
import app.datetime.toColorStateList
import app.community.items.EventItem
import app.resources.PlaceholderImage
import app.ui.adapter.BaseViewHolder
import resources.R
import theme.ColorScheme

internal class CardViewHolder private constructor(
    private val binding: NestedCardBinding,
    callbacks: EventItemListener,
) : BaseViewHolder<EventItem>(binding.root) {

    init {
        // The lambda reads item when the tap happens rather than capturing it here, so a recycled
        // holder reports whichever event it was last bound to.
        itemView.setOnClickListener {
            callbacks.onEventClicked(item)
        }
    }

    override fun bind(item: EventItem, coloring: ColorScheme) {
        super.bind(item, coloring)

        with(binding.includedLayout) {

            imageView.loadImage(
                url = item.imageUrl,
                placeholder = PlaceholderImage.EVENT
            )

            divider.isVisible = false

            titleView.text = item.title
            textView.text = setupProvider.formatRange(item.beginDate, item.endDate)

            // The subtitle shows only for VIRTUAL events; every other EventType hides it, so a
            // reused card never keeps a stale subtitle.
            subtitleView.isVisible = item.eventType == EventType.VIRTUAL

            button.backgroundTintList =
                ContextCompat.getColor(getViewHolderContext(), R.color.event_card_accent).toColorStateList()

        }
        binding.divider.setBackgroundColor(ContextCompat.getColor(getViewHolderContext(), R.color.event_card_accent))
    }

    companion object Factory {
        fun create(parent: ViewGroup, callbacks: EventItemListener): CardViewHolder {
            with(NestedCardBinding.inflate(parent.layoutInflater, parent, false)) {
                return CardViewHolder(this, callbacks)
            }
        }
    }

}
