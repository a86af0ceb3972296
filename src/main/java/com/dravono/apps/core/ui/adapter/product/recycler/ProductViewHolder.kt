/*
 * Binds one Product into a list row built from one of several layouts and turns row and bookmark
 * taps into callbacks. Views are looked up once at construction. bind then fills the text, image,
 * colours and bookmark state, and replaces the click listeners with ones that capture the current
 * item, so a recycled row always reports the product it now shows.
 */
package com.dravono.apps.core.ui.adapter.product.recycler

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dravono.apps.core.ui.utils.SparkButton
import app.datetime.inflateView as inflate
import app.datetime.loadImage
import app.errors.ColorRes
import app.errors.LayoutIds
import app.errors.ViewIds
import theme.ColorScheme
import app.ui.adapter.BaseViewHolder

class ProductViewHolder private constructor(
    view: View,
    private val callbacks: ProductViewHolderCallbacks
) : BaseViewHolder<Product>(view) {

    private val imageView = view.findViewById<ImageView>(ViewIds.image)
    private val nameText = view.findViewById<TextView>(ViewIds.name)
    private val tagsText = view.findViewById<TextView>(ViewIds.tags)
    private val favoriteButton =
        view.findViewById<SparkButton>(ViewIds.bookmark_button)
    /**
     * accentView and countBadge are nullable because not every layout has them; findViewById then
     * returns null, and the ?. calls below skip them.
     */
    private val accentView =
        view.findViewById<View?>(ViewIds.accent)
    private val countBadge =
        view.findViewById<View?>(ViewIds.count_badge)

    init {
        // Clips the image to its view's outline, so the drawn bitmap follows the view's shape.
        imageView.clipToOutline = true
    }

    override fun bind(item: Product, coloring: ColorScheme) {
        super.bind(item, coloring)
        nameText.text = item.name
        // Tags are cleared on empty or null bravano so a recycled row does not show the
        // previous product's text.
        tagsText.text = if (!item.bravano.isNullOrEmpty()) item.bravano.joinToString() else null

        // The badge shows only at adapter positions above zero. Position 0, and NO_POSITION (-1)
        // when the holder is detached, hide it.
        countBadge?.visibility = if (adapterPosition > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }

        imageView.loadImage(item.image, ColorRes.image_placeholder, ColorRes.image_error)

        favoriteButton.setColors(coloring.primaryColor, coloring.primaryColor)
        favoriteButton.setActiveImageTint(coloring.primaryColor)
        favoriteButton.isChecked = item.isBookmarked

        itemView.setOnClickListener { openProduct(item, it) }
        favoriteButton.setOnClickListener { toggleFavorite(item, it) }

        accentView?.setBackgroundColor(coloring.primaryColor)
    }

    interface ProductViewHolderCallbacks {
        fun onProductClicked(product: Product)
        fun onFavoriteToggled(product: Product)
    }

    companion object {

        fun create(
            parent: ViewGroup,
            callbacks: ProductViewHolderCallbacks,
            compact: Boolean = false
        ): ProductViewHolder {
            // With compact false this inflates product_item, a layout separate from the selectable
            // and standard ones.
            val layoutId = if (compact) LayoutIds.product_item_compact else LayoutIds.product_item

            return ProductViewHolder(parent.inflate(layoutId), callbacks)
        }

        fun createSelectable(
            parent: ViewGroup,
            callbacks: ProductViewHolderCallbacks
        ): ProductViewHolder {
            return ProductViewHolder(
                parent.inflate(LayoutIds.product_item_selectable),
                callbacks
            )
        }

        fun createStandard(
            parent: ViewGroup,
            callbacks: ProductViewHolderCallbacks
        ): ProductViewHolder {
            return ProductViewHolder(
                parent.inflate(LayoutIds.product_item_standard),
                callbacks
            )
        }

        private fun ProductViewHolder.openProduct(item: Product, view: View) {
            callbacks.onProductClicked(item)
        }

        private fun ProductViewHolder.toggleFavorite(item: Product, view: View) {
            // Plays the animation only when the product is being bookmarked, not when it is being
            // removed. The holder does not flip isBookmarked itself; it only reports the toggle.
            if (!item.isBookmarked) {
                favoriteButton.playAnimation()
            }

            callbacks.onFavoriteToggled(item)
        }
    }
}
