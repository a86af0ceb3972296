/*
 * Adapts a list of image URIs for the carousel, both as swipeable pages and as tab thumbnails.
 * onCreateViewHolder inflates a page layout, and ImageViewHolder.bind loads web URIs through
 * loadImage as a screen-width square with rounded corners. Other URIs are passed to setImageURI.
 * createPageView builds a separate, non-zoomable thumbnail for a given position from the same
 * items list, outside the recycling flow.
 */
package com.dravono.apps.core.ui.utils.fragment

import app.ui.adapter.BaseListAdapter
import app.ui.adapter.BaseViewHolder
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.github.chrisbanes.photoview.PhotoView
import core.R
import app.datetime.viewHolderContext as context
import app.datetime.dpToPx
import app.datetime.inflateView
import app.datetime.loadImage
import theme.ColorScheme

class ImagePagerAdapter : BaseListAdapter<Uri, ImagePagerAdapter.ImageViewHolder>() {

    @SuppressLint("InflateParams")
    fun createPageView(context: Context, position: Int): View {
        val inflater = LayoutInflater.from(context)
        // Inflating with a null parent is intended here, because the view is handed to a tab as
        // its custom view rather than added to a container.
        val tabView = inflater.inflate(R.layout.tab_page_view_item, null, false)
        val image = tabView.findViewById<PhotoView>(R.id.image)
        // Thumbnails turn off PhotoView zooming, so touches on the tab aren't taken by zoom
        // gestures.
        image.isZoomable = false
        image.clipToOutline = true
        // A null scheme and a non-web scheme both end in setImageURI. Only "http" and "https" URIs
        // go through loadImage, and without the size and rounded corners that pages use.
        if (items[position].scheme != null) {
            if (items[position].scheme?.startsWith("http") == true) {
                image.loadImage(
                    items[position].toString(),
                    placeholder = R.drawable.image_placeholder
                )
            } else {
                image.setImageURI(items[position])
            }
        } else {
            image.setImageURI(items[position])
        }
        return tabView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return ImageViewHolder(parent.inflateView(R.layout.vh_images_carousel_item))
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind(items[position], coloring)
    }

    class ImageViewHolder(view: View) : BaseViewHolder<Uri>(view) {

        private val image: PhotoView = view.findViewById(R.id.image)
        /**
         * The 8 dp corner radius is converted to pixels once per holder and reused on every bind.
         */
        private val cornerRadius = this.context.dpToPx(8F)

        init {
            image.clipToOutline = true
        }

        override fun bind(item: Uri, coloring: ColorScheme) {
            if (item.scheme?.startsWith("http") == true) {
                // The requested size is a square as wide as the screen; on a 1080-pixel-wide
                // display the request is 1080×1080.
                image.loadImage(
                    item.toString(),
                    placeholder = R.drawable.image_placeholder,
                    size = Size(context.resources.displayMetrics.widthPixels, context.resources.displayMetrics.widthPixels),
                    transformations = listOf(RoundedCorners(cornerRadius))
                )
            } else {
                image.setImageURI(item)
            }
        }
    }
}
