/*
 * Renders a Drawable into a Bitmap of the requested size and config. When the drawable is a
 * BitmapDrawable with a matching or unspecified config, its bitmap is reused or scaled instead of
 * drawn.
 */
package app.graphics

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

fun Drawable.toBitmap(width: Int = intrinsicWidth, height: Int = intrinsicHeight, config: Bitmap.Config? = null): Bitmap {
    val bd = this
    if (bd is BitmapDrawable && (config == null || bd.bitmap.config == config)) {
        // At the intrinsic size the drawable's own bitmap is returned, not a copy, so callers must
        // not recycle it.
        return if (width == bd.intrinsicWidth && height == bd.intrinsicHeight) bd.bitmap
        else Bitmap.createScaledBitmap(bd.bitmap, width, height, true)
    }

    val prevBounds = bounds
    val left = prevBounds.left
    val top = prevBounds.top
    val right = prevBounds.right
    val bottom = prevBounds.bottom

    val bitmapToDraw = Bitmap.createBitmap(width, height, config ?: Bitmap.Config.ARGB_8888)
    setBounds(0, 0, width, height)
    draw(Canvas(bitmapToDraw))
    // Restores the saved bounds so rendering leaves the drawable's layout unchanged.
    setBounds(left, top, right, bottom)
    return bitmapToDraw
}
