package extensions

import android.view.ViewGroup
import android.widget.Button
import android.widget.RatingBar
import androidx.core.view.children
import app.datetime.toColorStateList
import theme.ColorScheme

/**
 * Gives the buttons and rating bars under this view group the event's colors: buttons the primary
 * color, the stars the accent color.
 */
fun ViewGroup.colorize(coloring: ColorScheme) {
    children.forEach { child ->
        when (child) {
            is Button -> child.backgroundTintList = coloring.primaryColor.toColorStateList()
            is RatingBar -> child.progressTintList = coloring.accentColor.toColorStateList()
            is ViewGroup -> child.colorize(coloring)
        }
    }
}
