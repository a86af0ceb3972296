/*
 * Binds a ViewItem to a row with a tinted icon, a title in the item's color and a ripple
 * background, and reports taps to the listener. create inflates the row layout, and bind sets
 * every visual and the click handler again for each item.
 */
package com.dravono.apps.feature.community.event.details.viewholder

import android.graphics.drawable.RippleDrawable
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import app.binding2.ConstraintTextBinding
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

class TitleViewHolder private constructor(
  binding: ConstraintTextBinding,
  private val listener: CommunityContentListener
) : BaseViewHolder<ViewItem>(binding.root) {

  private val title: TextView = binding.textView
  private val icon: ImageView = binding.imageView

  override fun bind(item: ViewItem, coloring: ColorScheme) {
    super.bind(item, coloring)

    icon.loadImage(item.iconUrl)
    // The tint applies only when the icon has a background drawable; otherwise the call is
    // skipped.
    icon.background?.setTint(item.color)
    title.text = item.name
    // Title text and icon share the item color, so each row takes its own color.
    title.setTextColor(item.color)

    // Alpha 90 of 255 makes the ripple a faint version of the item color.
    val rippleColor = item.color.withAlpha(90)
    (AppCompatResources.getDrawable(getViewHolderContext(), PlaceholderImage.TITLE) as? RippleDrawable)?.let { ripple ->
      ripple.mutate()
      ripple.setColor(rippleColor.toColorStateList())
      // The ripple becomes the row background, unlike the card holder's foreground; if the
      // resource is not a RippleDrawable, the background is left unchanged.
      itemView.background = ripple
    }

    // A tap anywhere on the row calls onImageClicked with the bound item.
    itemView.setOnClickListener { listener.onImageClicked(item) }
  }

  companion object {
    fun create(
      parent: ViewGroup,
      callback: CommunityContentListener
    ): TitleViewHolder {
      // The view is inflated without attaching, leaving the RecyclerView to add it.
      val binding = ConstraintTextBinding.inflate(parent.getLayoutInflater(), parent, false)
      return TitleViewHolder(binding, callback)
    }
  }
}
