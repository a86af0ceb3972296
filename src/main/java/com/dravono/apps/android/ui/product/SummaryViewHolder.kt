/*
 * Binds a SummaryItem to a row with a title, category, a main image, up to four extra thumbnails,
 * an overlay shown when more than four extras exist, and two bookmark buttons. Clicks go to
 * Callbacks. Image clicks pass a position into a combined list where index 0 is the main image.
 * Every listener is set again in each bind, so a reused holder only reports the item it currently
 * shows. The main image's original foreground is captured once and either restored or replaced by
 * a transparent-tinted copy on each bind.
 */
package com.dravono.apps.android.ui.product

import app.ui.adapter.BaseViewHolder
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import theme.ColorScheme
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.ui.utils.SparkButton
import app.datetime.getColorCompat
import app.datetime.getViewHolderContext
import app.datetime.loadImage
import app.datetime.setTextOrGone
import app.datetime.toColorStateList

class SummaryViewHolder(
	view: View,
	private val callbacks: Callbacks,
) : BaseViewHolder<SummaryItem>(view) {

	private val titleView: TextView = view.findViewById(R.id.titleView)
	private val categoryView: TextView = view.findViewById(R.id.categoryView)
	private val mainImageView: ImageView = view.findViewById(R.id.mainImageView)
	private val image1View: ImageView = view.findViewById(R.id.image1View)
	private val image2View: ImageView = view.findViewById(R.id.image2View)
	private val image3View: ImageView = view.findViewById(R.id.image3View)
	private val image4View: ImageView = view.findViewById(R.id.image4View)
	private val imagesOverlayView: View = view.findViewById(R.id.imagesOverlayView)
	private val tagButton: FloatingActionButton = view.findViewById(R.id.tagButton)
	private val bookmarkButton: SparkButton = view.findViewById(R.id.bookmarkButton)

	/**
	 * Captured at construction so a bind can restore the original after an earlier bind swapped in
	 * a tinted copy.
	 */
	private var defaultForeground: Drawable? = mainImageView.foreground

	init {
		// Clips each thumbnail's image content to the view's outline.
		for (imgView in listOf(image1View, image2View, image3View, image4View)) {
			imgView.clipToOutline = true
		}
	}

	// A missing image keeps its slot in the layout (invisible, not gone).
	private fun loadOptionalImage(view: ImageView, url: String?, @DrawableRes placeholder: Int?, @DrawableRes errorResId: Int?) {
		if (url == null) {
			view.visibility = View.INVISIBLE
			return
		} else {
			view.visibility = View.VISIBLE
		}
		view.loadImage(url = url, placeholder = placeholder, errorImage = errorResId)
	}

	override fun bind(item: SummaryItem, coloring: ColorScheme) {
		super.bind(item, coloring)

		titleView.text = item.title
		categoryView.setTextOrGone(item.categoryName)
		mainImageView.loadImage(url = item.imageUrl, placeholder = R.drawable.ic_no_image, errorImage = R.drawable.ic_broken_image)

		// A bookmarked item gets the theme's primary color; otherwise the tint is the fixed
		// blue-gray resource.
		val icon = if (item.isBookmarked) R.drawable.ic_tag_added else R.drawable.ic_tag_add
		val iconTint = if (item.isBookmarked) coloring.primaryColor else getViewHolderContext().getColorCompat(R.color.blue_gray)
		tagButton.setImageResource(icon)
		tagButton.imageTintList = iconTint.toColorStateList()

		// Both color arguments and the active tint use the primary color, so the button follows
		// the theme.
		bookmarkButton.setColors(coloring.primaryColor, coloring.primaryColor)
		bookmarkButton.setActiveImageTint(coloring.primaryColor)
		bookmarkButton.isChecked = item.isBookmarked

		// orEmpty and getOrNull turn a null list, a short list or a null entry into a hidden slot;
		// with two URLs, image1 and image2 show and image3 and image4 stay invisible.
		loadOptionalImage(image1View, item.additionalImages.orEmpty().getOrNull(0), placeholder = R.drawable.ic_no_image, errorResId = R.drawable.ic_broken_image)
		loadOptionalImage(image2View, item.additionalImages.orEmpty().getOrNull(1), placeholder = R.drawable.ic_no_image, errorResId = R.drawable.ic_broken_image)
		loadOptionalImage(image3View, item.additionalImages.orEmpty().getOrNull(2), placeholder = R.drawable.ic_no_image, errorResId = R.drawable.ic_broken_image)
		loadOptionalImage(image4View, item.additionalImages.orEmpty().getOrNull(3), placeholder = R.drawable.ic_no_image, errorResId = R.drawable.ic_broken_image)
		// The size includes null entries; six extras show the overlay, exactly four do not.
		imagesOverlayView.isVisible = (item.additionalImages?.size ?: 0) > 4

		// The copy is mutated before tinting so the transparent tint stays off the shared default
		// drawable, which the else branch still reuses.
		if (item.imageUrl.isNullOrEmpty()) {
			mainImageView.foreground = defaultForeground?.constantState?.newDrawable(getViewHolderContext().resources)?.mutate()?.apply {
				setTint(ContextCompat.getColor(getViewHolderContext(), R.color.transparent))
			}
		} else {
			mainImageView.foreground = defaultForeground
		}

		// Index 0 is the main image; the additional images follow it.
		val allImages = listOf(item.imageUrl) + (item.additionalImages ?: emptyList())
		// Main-image clicks are ignored without a URL, so position 0 only points at a real image.
		mainImageView.setOnClickListener {
			if (!item.imageUrl.isNullOrEmpty()) {
				callbacks.onImageClick(position = 0, images = allImages)
			}
		}
		// Thumbnail n uses position n because the main image takes index 0; image2View opens
		// allImages[2], which is additionalImages[1].
		image1View.setOnClickListener { callbacks.onImageClick(position = 1, images = allImages) }
		image2View.setOnClickListener { callbacks.onImageClick(position = 2, images = allImages) }
		image3View.setOnClickListener { callbacks.onImageClick(position = 3, images = allImages) }
		image4View.setOnClickListener { callbacks.onImageClick(position = 4, images = allImages) }
		// The overlay reuses position 4, the same as image4View.
		imagesOverlayView.setOnClickListener { callbacks.onImageClick(position = 4, images = allImages) }

		for (bookmarkView in listOf(tagButton, bookmarkButton)) {
			bookmarkView.setOnClickListener {
				// The animation plays only when going from unchecked to checked; the checked state
				// itself is reset from the item on the next bind.
				if (!bookmarkButton.isChecked) {
					bookmarkButton.playAnimation()
				}
				callbacks.onBookmarkToggled()
			}
		}

		titleView.setTextColor(coloring.textColor)
	}

	/**
	 * The images list is the main image followed by the extras, and position indexes into it.
	 */
	interface Callbacks {
		fun onImageClick(position: Int, images: List<String?>)
		fun onBookmarkToggled()
	}
}
