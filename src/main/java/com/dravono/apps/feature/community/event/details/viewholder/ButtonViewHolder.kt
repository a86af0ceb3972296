/*
 * Binds a ViewItem to a card with an icon, a title, a colored overlay and a ripple foreground, and
 * reports taps to the listener. create inflates the card layout for a parent, and bind runs for
 * each item, setting the image, text, overlay color, ripple and click handler again on every call.
 */
package com.dravono.apps.feature.community.event.details.viewholder

import android.graphics.drawable.RippleDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import app.binding2.CardTextBinding
import app.datetime.getLayoutInflater
import app.datetime.getViewHolderContext
import app.datetime.loadImage
import app.datetime.toColorStateList
import app.datetime.withAlpha
import app.home.items.ViewItem
import app.resources.PlaceholderImage
import theme.ColorScheme
import app.ui.adapter.BaseViewHolder
import com.dravono.apps.feature.community.details.adapter.CommunityContentListener

class ButtonViewHolder private constructor(
  binding: CardTextBinding,
  private val listener: CommunityContentListener
) : BaseViewHolder<ViewItem>(binding.root) {

  private val overlay: View = binding.divider
  private val title: TextView = binding.textView
  private val icon: ImageView = binding.imageView

  override fun bind(item: ViewItem, coloring: ColorScheme) {
    super.bind(item, coloring)

    icon.loadImage(item.iconUrl)
    title.text = item.name
    // With an icon, the overlay uses the item color at alpha 164 of 255 so the image shows
    // through; with a null or empty icon URL it uses the plain item color.
    overlay.setBackgroundColor(if (item.iconUrl.isNullOrEmpty()) item.color else item.color.withAlpha(164))

    // Configure the item's foreground ripple color
    val rippleColor = item.color.withAlpha(90)
    (AppCompatResources.getDrawable(getViewHolderContext(), PlaceholderImage.BUTTON) as? RippleDrawable)?.let { ripple ->
      ripple.mutate()
      // The mutate call before this gives this holder its own drawable state, so recoloring it
      // does not change other views built from the same resource.
      ripple.setColor(rippleColor.toColorStateList())
      // If the resource is not a RippleDrawable, the foreground stays as it was.
      itemView.foreground = ripple
    }

    // Set the click listener for the whole item
    itemView.setOnClickListener { listener.onImageClicked(item) }
  }

  companion object {
    fun create(
      parent: ViewGroup,
      callback: CommunityContentListener
    ): ButtonViewHolder {
      // The view is inflated without attaching, leaving the RecyclerView to add it.
      val binding = CardTextBinding.inflate(parent.getLayoutInflater(), parent, false)
      return ButtonViewHolder(binding, callback)
    }
  }
}
