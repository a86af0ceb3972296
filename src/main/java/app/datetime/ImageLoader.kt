/*
 * Loads remote images into an ImageView with Glide, either from the url as given or from a url
 * rebuilt by ImageUrlBuilder out of the image service address and a pixel size. The public entry
 * points choose where that size comes from: the display width, the view's own larger measured
 * side, or no size at all. Every path ends in loadImageInternal, which handles a null url, skips
 * the load for a finishing or destroyed activity, and assembles the Glide request. Only the
 * rebuilt urls go through createGlideUrl, which adds client headers taken from the application's
 * SetupProvider.
 */
package app.datetime

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Size
import android.view.WindowManager
import android.widget.ImageView
import androidx.annotation.DrawableRes
import logging.Logger
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.data.ImageUrlBuilder
import com.dravono.apps.core.ui.utils.SetupProvider

/**
 * With a url, the service url is sized by the current display width rather than the view's width,
 * and size is passed on as a Glide override. Without a url, it shows the placeholder or clears the
 * image.
 */
fun ImageView.loadImage(
    url: String?,
    @DrawableRes placeholder: Int? = null,
    @DrawableRes errorImage: Int? = null,
    size: Size? = null,
    transformations: List<Transformation<Bitmap>> = emptyList()
) {
    if (url == null) {
        loadImageInternal(url, placeholder, errorImage, false, null, emptyList(), null)
        return
    }

    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val width = wm.defaultDisplay.width
    loadImageInternal(
        ImageUrlBuilder.buildUrl(context.getString(R.string.image_service_url), url, width),
        placeholder,
        errorImage,
        true,
        size,
        transformations,
        null
    )
}

/**
 * Loads the url as given, with no service rebuild and no headers. When no error image is passed,
 * the placeholder is also shown on failure, and the optional listener is told the request's
 * outcome.
 */
fun ImageView.loadImageWithListener(
    url: String?,
    @DrawableRes placeholder: Int? = null,
    @DrawableRes errorImage: Int? = null,
    transformations: List<Transformation<Bitmap>> = emptyList(),
    requestListener: RequestListener<Drawable>? = null
) {
    loadImageInternal(
        url,
        placeholder,
        errorImage ?: placeholder,
        false,
        null,
        transformations,
        requestListener
    )
}

/**
 * Loads the bitmap into the imageview. The optional transformation will be applied to the
 * loaded bitmap.
 * The placeholder will be shown until the image gets downloaded and if enabled it will shown the
 * optional errorImage if there was an error with downloading.
 */
private fun ImageView.loadImageInternal(
    url: String?,
    @DrawableRes placeholder: Int?,
    @DrawableRes errorImage: Int?,
    isOptimized: Boolean,
    size: Size?,
    transformations: List<Transformation<Bitmap>>,
    requestListener: RequestListener<Drawable>?
) {
    // A null url never reaches Glide: the placeholder is set directly, or the drawable is cleared
    // so the view does not keep a previous image.
    if (url == null) {
        if (placeholder != null) {
            this.setImageResource(placeholder)
        } else {
            setImageDrawable(null)
        }
        return
    }

    // Views whose context has no activity still load. Only a finishing or destroyed activity skips
    // the load, since Glide rejects loads for a destroyed activity.
    val activity = context?.findActivity()
    if (activity == null || !(activity.isDestroyed || activity.isFinishing)) {
        var options = RequestOptions()

        if (placeholder != null) {
            options = options.placeholder(placeholder)
        }

        if (transformations.isNotEmpty()) {
            options =
                options.transform(*transformations.toTypedArray())
        }

        var request: RequestBuilder<Drawable> = if (isOptimized) {
            Glide.with(this).load(createGlideUrl(url))
        } else {
            Glide.with(this).load(url)
        }

        placeholder?.let {
            request = request.placeholder(it)
        }
        errorImage?.let {
            request = request.error(it)
        }

        size?.let {
            request = request.override(it.width, it.height)
        }

        requestListener?.let {
            request = request.addListener(it)
        }

        // The options built above are merged last, adding the placeholder and any transformations
        // to the request before it targets this view.
        request.apply(options).into(this)
    } else {
        Logger.warning("Trying to load image when the UI is not alive anymore! Url: $url")
    }
}

/**
 * Waits until the view has a size, so the service url can be built from the view's own larger
 * side. A null url takes the same placeholder path as loadImage.
 */
fun ImageView.loadOptimizedImage(
    url: String?,
    @DrawableRes placeholder: Int? = null,
    @DrawableRes errorImage: Int? = null,
    transformations: List<Transformation<Bitmap>> = emptyList(),
) {
    if (url == null) {
        loadImageInternal(url, placeholder, errorImage, false, null, emptyList(), null)
        return
    }

    val resolvedErrorImage = errorImage ?: placeholder

    val delayedAction = Runnable {
        loadOptimizedImageDeferred(
            url = url,
            placeholder = placeholder,
            errorImage = resolvedErrorImage,
            transformations = transformations
        )
    }

    if (isLaidOut) {
        // If already measured, run immediately
        delayedAction.run()
    } else {
        // Otherwise delay the image load until after the first layout pass
        post(delayedAction)
    }
}

private fun ImageView.loadOptimizedImageDeferred(
    url: String,
    @DrawableRes placeholder: Int?,
    @DrawableRes errorImage: Int?,
    transformations: List<Transformation<Bitmap>>,
) {
    // Only the larger side of the view is used for the optimized URL
    var width = 0
    var height = 0
    // Example: a 300x600 view gives width 0 and height 600, while a 400x400 view gives width 400
    // and height 0, because a tie goes to width.
    if (this.width < this.height) {
        height = this.height
    } else {
        width = this.width
    }

    // We couldn't measure the view, don't load an optimized URL
    if (height == 0 && width == 0) {
        Logger.debug("Can't measure the view, will NOT load optimized URL.")
        loadImageInternal(
            url = url,
            placeholder = placeholder,
            errorImage = errorImage,
            isOptimized = false,
            size = null,
            transformations = transformations,
            requestListener = null,
        )
        return
    }

    loadImageInternal(
        ImageUrlBuilder.buildUrl(context.getString(R.string.image_service_url), url, width, height),
        placeholder,
        errorImage,
        true,
        null,
        transformations,
        null
    )
}

/**
 * The cast throws ClassCastException if the application does not implement SetupProvider.
 * LazyHeaders attaches the three headers to every fetch of this GlideUrl.
 */
private fun ImageView.createGlideUrl(url: String): GlideUrl {
    val appVersionHeader = (context.applicationContext as SetupProvider).name
    val appBundleHeader = (context.applicationContext as SetupProvider).url

    return GlideUrl(
        url,
        LazyHeaders.Builder()
            .addHeader("X-client-version", appVersionHeader)
            .addHeader("X-client-bundle", appBundleHeader)
            .addHeader("X-client-app", "android")
            .build()
    )
}
