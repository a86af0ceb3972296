package app.datetime

import android.view.View
import android.widget.TextView

/**
 * Sets [text] on this view; if [text] is null or blank, hides this view (sets it's visibility to [View.GONE]), otherwise makes it visible.
 */
fun TextView.setTextOrHide(text: CharSequence?) {
    setText(text)
    // A whitespace-only text is still set but the view is hidden.
    visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
}

/** Keeps this view's typeface family and gives it [style] (a Typeface style: BOLD, NORMAL ...). */
fun TextView.setTextStyle(style: Int) = setTypeface(typeface, style)
