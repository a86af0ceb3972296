/*
 * Shows one advertisement row in the details list. bind loads the ad's image, tints the learn more
 * button with the current color scheme, and sends clicks on either view to
 * AdCallbacks.onAdClicked. The constructor is private, so instances come from
 * AdViewHolderFactory.create.
 */
package com.dravono.apps.feature.bravano.details.recycler

import app.ui.adapter.BaseViewHolder
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import bindings.AdBinding
import com.dravono.apps.feature.bravano.R
import app.datetime.inflateView
import app.datetime.loadOptimizedImage
import app.sections.AdItem
import app.sections.Advertisement
import app.sections.ProductAdvertisement
import app.sections.RedirectAdvertisement
import theme.ColorScheme

class AdViewHolder private constructor(
  binding: AdBinding,
  private val callbacks: AdCallbacks
) : BaseViewHolder<AdItem>(binding.root) {

  private val adImage: ImageView = binding.adImage
  private val learnMoreButton: Button = binding.learnMoreButton

  override fun bind(
    item: AdItem,
    coloring: ColorScheme
  ) {
    super.bind(item, coloring)

    // Makes the image follow the view's outline instead of drawing past it.
    adImage.clipToOutline = true

    // Only product and redirect ads supply an image URL here, so any other advertisement type
    // passes null to loadOptimizedImage.
    val image = (item.advertisement as? ProductAdvertisement)?.imageUrl ?:
        (item.advertisement as? RedirectAdvertisement)?.imageUrl
    adImage.loadOptimizedImage(image)

    // Learn more button coloring
    learnMoreButton.backgroundTintList = ColorStateList.valueOf(coloring.primaryActionColor())
    learnMoreButton.backgroundTintMode = PorterDuff.Mode.SRC_OVER

    // Both views share one listener, and it is set again on every bind, so a reused holder reports
    // the ad it currently shows.
    val clickListener: (View) -> Unit = { view ->
      callbacks.onAdClicked(item.advertisement)
    }
    for (view in arrayOf(adImage, learnMoreButton)) {
      view.setOnClickListener(clickListener)
    }
  }

  interface AdCallbacks {
    fun onAdClicked(advertisement: Advertisement)
  }

  companion object AdViewHolderFactory {
    fun create(
      parent: ViewGroup,
      callbacks: AdCallbacks
    ) = AdViewHolder(
        AdBinding.bind(parent.inflateView(R.layout.item_ad)), callbacks)
  }
}
