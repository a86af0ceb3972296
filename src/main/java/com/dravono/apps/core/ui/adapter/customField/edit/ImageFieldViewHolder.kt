/*
 * Row for an image field: bind shows the image from a remote URL, a local URI or a placeholder,
 * and tapping the image or the add button opens a list dialog of photo options. Camera and gallery
 * choices are passed to ImageCallbacks. The remove choice sends a copy of the item with imageUrl
 * cleared through onItemAction.
 */
package com.dravono.apps.core.ui.adapter.customField.edit

import android.content.DialogInterface
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dravono.apps.core.ui.base.StyledAlertDialogBuilder
import app.customfield.ImageCustomField
import app.datetime.getViewHolderContext
import app.datetime.inflateView as inflate
import app.datetime.loadImage
import resources.R
import theme.ColorScheme

class ImageFieldViewHolder private constructor(
    view: View,
    protected val imageCallbacks: ImageCallbacks
) : CustomFieldViewHolder<ImageCustomField>(view, imageCallbacks) {

    interface ImageCallbacks : CustomFieldViewHolder.ActionCallbacks {
        fun onGalleryRequested(item: ImageCustomField)
        fun onCameraRequested(item: ImageCustomField)
    }

    private val image: ImageView = view.findViewById(R.id.image)
    private val addButton: FloatingActionButton = view.findViewById(R.id.add_button)

    override fun bind(item: ImageCustomField, coloring: ColorScheme) {
        super.bind(item, coloring)
        val imageUrl = item.imageUrl
        // The add button appears only when imageUrl is null; an empty string keeps it hidden.
        addButton.visibility = if (imageUrl == null) View.VISIBLE else View.GONE
        when {
            imageUrl == null -> {
                image.setImageResource(R.drawable.image_placeholder)
            }
            // Any value starting with "http", including https URLs, goes to loadImage; anything
            // else, even an empty string, is parsed as a URI.
            imageUrl.startsWith("http") -> image.loadImage(imageUrl)
            else -> {
                val uri = Uri.parse(imageUrl)
                image.setImageURI(uri)
            }
        }
        // Both views accept taps only while isEmpty() is true, matching the base holder's rule for
        // the info button.
        val views = arrayOf(image, addButton)
        views.forEach { view ->
            view.isEnabled = item.isEmpty()
        }
    }

    private fun onImageClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        showImageOptions()
    }

    private fun onAddClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        showImageOptions()
    }

    private fun showImageOptions() {
        val imageUrl = item.imageUrl
        val context = getViewHolderContext()
        // The remove option is offered only for a non-empty imageUrl, so an empty string gets the
        // same two choices as null.
        val items = if (imageUrl.isNullOrEmpty()) {
            arrayOf(
                context.getString(R.string.take_photo),
                context.getString(R.string.choose_photo)
            )
        } else {
            arrayOf(
                context.getString(R.string.take_photo),
                context.getString(R.string.choose_photo),
                context.getString(R.string.remove_photo)
            )
        }

        StyledAlertDialogBuilder(context)
            .setItems(items) { di, i -> handleOptionSelected(di, i) }
            .show()
    }

    private fun handleOptionSelected(@Suppress("UNUSED_PARAMETER") di: DialogInterface, i: Int) {
        // Indices follow the order of the items array above: 0 camera, 1 gallery, 2 remove, which
        // exists only in the three-entry list; reordering the strings needs the same change here.
        when (i) {
            0 -> imageCallbacks.onCameraRequested(item)
            1 -> imageCallbacks.onGalleryRequested(item)
            2 -> onAddItemRequested()
        }
    }

    private fun onAddItemRequested() {
        val update = item.copy(imageUrl = null)
        imageCallbacks.onItemAction(update)
    }

    init {
        // clipToOutline makes the image draw only within the view's outline, so a shaped
        // background also crops the picture.
        image.clipToOutline = true
        image.setOnClickListener { onImageClicked(it) }
        addButton.setOnClickListener { onAddClicked(it) }
    }

    companion object ImageFieldViewHolderFactory {

        fun create(
            parent: ViewGroup,
            callbacks: ImageCallbacks
        ): ImageFieldViewHolder {
            return ImageFieldViewHolder(
                parent.inflate(R.layout.item_custom_field_image),
                callbacks
            )
        }
    }
}
