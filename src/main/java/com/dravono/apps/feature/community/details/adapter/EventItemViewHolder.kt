/*
 * Renders one event card with an image, a title, a date range and a subtitle shown only for
 * virtual events, and reports taps through EventItemListener. Listeners are set once when the
 * holder is created.
 */
package com.dravono.apps.feature.community.details.adapter

import android.view.View
import android.view.ViewGroup
import app.binding2.CardButtonBinding
import app.community.items.EventItem
import app.datetime.getLayoutInflater
import app.datetime.loadImage
import app.datetime.toColorStateList
import app.resources.PlaceholderImage
import theme.ColorScheme
import app.ui.adapter.BaseViewHolder
import com.dravono.apps.core.data.db.room.model.event.EventType

class EventItemViewHolder private constructor(
    private val binding: CardButtonBinding,
    callbacks: EventItemListener
) : BaseViewHolder<EventItem>(binding.root) {

    init {
        // The lambda reads item only when clicked, so a recycled holder reports whatever it was
        // last bound to.
        itemView.setOnClickListener { callbacks.onEventClicked(item) }
        // The button forwards to the card's own click, so both report the same event.
        binding.button.setOnClickListener { itemView.performClick() }
    }

    override fun bind(item: EventItem, coloring: ColorScheme) {
        super.bind(item, coloring)

        binding.run {
            imageView.loadImage(item.imageUrl, PlaceholderImage.EVENT)
            // bindingAdapterPosition is 0 for the first card and -1 when unbound, and both hide
            // the divider.
            divider.visibility = if (bindingAdapterPosition > 0) View.VISIBLE else View.GONE
            titleView.text = item.title
            textView.text = setupProvider.formatRange(item.beginDate, item.endDate)
            subtitleView.visibility = when (item.eventType) {
                EventType.VIRTUAL -> View.VISIBLE
                else -> View.GONE
            }
            button.backgroundTintList = coloring.accentColor.toColorStateList()
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup, callbacks: EventItemListener) = EventItemViewHolder(
            CardButtonBinding.inflate(parent.getLayoutInflater(), parent, false),
            callbacks
        )
    }
}
