package app.datetime

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * Puts the drawable at the end of the text, tinted with [color].
 */
fun TextView.setButtonDrawable(@DrawableRes right: Int, @ColorInt color: Int) {
    val drawable = context.getDrawableCompat(right)?.mutate()?.apply { setTint(color) }
    setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
}

/**
 * Rounds the view's corners, [radius] in dp, clipping its content and background to them.
 */
fun View.setCornerRadius(radius: Float) {
    val radiusPx = radius * resources.displayMetrics.density
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radiusPx)
        }
    }
    clipToOutline = true
}
