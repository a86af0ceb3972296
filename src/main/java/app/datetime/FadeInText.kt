package app.datetime

import android.widget.TextView

/**
 * Shows [text] and fades the view in from transparent.
 */
fun TextView.fadeInText(text: CharSequence) {
    this.text = text
    alpha = 0f
    animate().alpha(1f)
}
