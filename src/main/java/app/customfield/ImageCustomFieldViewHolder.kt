/*
 * Binds an image field row: after the base title binding it loads the URL with a placeholder and
 * forwards taps on the image to the supplied callbacks.
 */
package app.customfield

import android.view.View
import android.widget.ImageView
import app.datetime.loadImage
import app.errors.ColorRes
import app.errors.ViewIds
import theme.ColorScheme

class ImageCustomFieldViewHolder(view: View, private val callbacks: ImageCallbacks) : CustomFieldViewHolder<ImageCustomField>(view) {

    private val imageView: ImageView = view.findViewById(ViewIds.image)

    override fun bind(item: ImageCustomField, coloring: ColorScheme) {
        super.bind(item, coloring)

        imageView.loadImage(item.imageUrl, ColorRes.imagePlaceholder)
        imageView.isClickable = item.imageUrl != null
        imageView.isFocusable = item.imageUrl != null
        imageView.setOnClickListener { onImageClicked(item) }
    }

    /**
     * The null check means a tap on a row without a URL never reaches the callback.
     */
    private fun onImageClicked(item: ImageCustomField) {
        item.imageUrl?.run {
            callbacks.onImageClick(this)
        }
    }

    interface ImageCallbacks {
        fun onImageClick(imageUrl: String)
    }
}
