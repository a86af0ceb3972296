/*
 * Binds one event button: it loads the icon and draws the title, the icon background and the
 * ripple background in the item's own color rather than the scheme's. The factory inflates the
 * layout and wraps it in a holder that forwards clicks to the given callbacks.
 */
package com.dravono.apps.feature.sessions.details.recycler

import android.graphics.drawable.RippleDrawable
import android.view.ViewGroup
import app.binding.TextImagesBinding
import app.datetime.getViewHolderContext
import app.datetime.inflateView
import app.datetime.loadImage
import app.datetime.toColorStateList
import app.datetime.withAlpha
import app.home.items.ViewItem
import app.programs.actions.DrawableIds
import app.errors.LayoutIds
import app.ui.adapter.BaseViewHolder
import theme.ColorScheme

@Suppress("DEPRECATION")
class EventButtonViewHolder(
    binding: TextImagesBinding,
    private val callbacks: EventButtonCallbacks
) : BaseViewHolder<ViewItem>(binding.root) {

    private val titleView = binding.textView
    private val iconView = binding.iconView

    override fun bind(item: ViewItem, coloring: ColorScheme) {
        super.bind(item, coloring)

        iconView.loadImage(item.iconUrl)
        iconView.background?.setTint(item.color)

        titleView.text = item.name
        titleView.setTextColor(item.color)

        // A translucent form of the item color, used only for the ripple.
        val bgColor = item.color.withAlpha(90)

        // The safe cast leaves the old background in place if the resource is not a
        // RippleDrawable.
        val rippleBg = getViewHolderContext().getDrawable(DrawableIds.button_ripple_background) as? RippleDrawable
        rippleBg?.let {
            // Mutating gives this holder its own drawable state, so setting the color does not
            // change other drawables loaded from the same resource.
            it.mutate()
            it.setColor(bgColor.toColorStateList())
            itemView.background = it
        }

        // The listener is reset on every bind, so a recycled holder reports its current item.
        itemView.setOnClickListener { callbacks.onEventClicked(item) }
    }

    interface EventButtonCallbacks {
        fun onEventClicked(item: ViewItem)
    }

    companion object EventButtonFactory {
        fun create(parent: ViewGroup, callbacks: EventButtonCallbacks): EventButtonViewHolder {

            val binding = TextImagesBinding.bind(
                parent.inflateView(LayoutIds.item_event_button_list)
            )
            return EventButtonViewHolder(binding, callbacks)
        }
    }
}
