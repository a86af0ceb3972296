/*
 * Renders one event as a compact row: the Factory inflates the profile-card layout, init sends row
 * taps to onEventClicked with the item bound at tap time, and bind fills the image, title, date
 * range and a marker for virtual events.
 */
package com.dravono.apps.feature.community.details.adapter

import android.view.ViewGroup
import androidx.core.view.isVisible
import com.dravono.apps.core.data.db.room.model.event.EventType
import app.binding2.ProfileCardBinding
import app.datetime.layoutInflater
import app.datetime.loadImage
import app.community.items.EventItem
import app.ui.adapter.BaseViewHolder
import app.resources.PlaceholderImage
import theme.ColorScheme

internal class SmallViewHolder private constructor(
    private val binding: ProfileCardBinding,
    callbacks: EventItemListener,
) : BaseViewHolder<EventItem>(binding.root) {

    init {
        itemView.setOnClickListener {
            callbacks.onEventClicked(item)
        }
    }

    override fun bind(item: EventItem, coloring: ColorScheme) {
        super.bind(item, coloring)

        binding.imageView.loadImage(item.imageUrl, PlaceholderImage.EVENT)

        // Every item but the first is preceded by a separator.
        binding.includedProfile.root.isVisible = bindingAdapterPosition > 0

        binding.textView.text = item.title
        // This is the same formatRange call on begin and end dates that the card holder uses, so
        // both sizes show identical date text.
        binding.subtitleView.text = setupProvider.formatRange(item.beginDate, item.endDate)

        // nameView is shown only when eventType is VIRTUAL and hidden otherwise, so a recycled row
        // never keeps a stale marker.
        binding.nameView.isVisible = item.eventType == EventType.VIRTUAL
    }

    companion object Factory {
        fun create(parent: ViewGroup, callbacks: EventItemListener): SmallViewHolder {
            with(ProfileCardBinding.inflate(parent.layoutInflater, parent, false)) {
                return SmallViewHolder(this, callbacks)
            }
        }
    }

}
