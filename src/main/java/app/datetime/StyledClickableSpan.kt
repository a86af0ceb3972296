/*
 * Base clickable span that draws its text in a fixed color or the paint's link color, adds a
 * background while highlighted and can underline; subclasses supply onClick.
 */
package app.datetime

import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class StyledClickableSpan(
    private val highlightColor: Int,
    private val textColor: Int,
    private val customColor: Boolean,
    private val underlined: Boolean
) : ClickableSpan() {

    private var highlighted = false

    override fun updateDrawState(ds: TextPaint) {
        if (customColor) ds.color = textColor
        else ds.color = ds.linkColor

        if (highlighted) ds.bgColor = highlightColor
        else ds.bgColor = 0

        if (underlined) ds.isUnderlineText = true
    }
}
