package app.datetime

import android.text.TextPaint
import android.text.style.URLSpan

/**
 * Custom span to disable underline from texts
 */
class NoUnderlineUrlSpan(url: String) : URLSpan(url) {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // This must run after super, which turns the underline on.
        ds.isUnderlineText = false
    }
}
