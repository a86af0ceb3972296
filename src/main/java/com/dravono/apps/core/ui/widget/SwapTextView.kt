/*
 * A text view whose link behavior is set by three XML flags. Unless plainText is set, every
 * Spannable it creates comes from a shared factory that swaps each URLSpan for a
 * NoUnderlineUrlSpan. When openLinksInApp is true, links are made clickable through
 * BetterLinkMovementMethod. htmlLinks chooses between existing HTML links and Linkify pattern
 * detection. Clicks go to a DeepLinkUrlHandler unless a caller passes another listener.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import me.saket.bettermovementmethod.BetterLinkMovementMethod
import res.MapsUiState
import app.datetime.DeepLinkUrlHandler
import app.datetime.NoUnderlineUrlSpan

open class SwapTextView @JvmOverloads constructor
    (context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    private val plainText: Boolean
    val openLinksInApp: Boolean
    private val htmlLinks: Boolean

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, MapsUiState.SwapTextView, defStyleAttr, 0)
        try {
            plainText = typedArray.getBoolean(MapsUiState.SwapTextView_plainText, false)
            openLinksInApp = typedArray.getBoolean(MapsUiState.SwapTextView_openLinksInApp, true)
            htmlLinks = typedArray.getBoolean(MapsUiState.SwapTextView_htmlLinks, true)
        } finally {
            typedArray.recycle()
        }
        if (!plainText) setSpannableFactory(spannableFactory)
        // Runs later through post, so it acts on whatever text the view holds by then, not only
        // the text set during construction.
        if (openLinksInApp) post { applyLinkHandler() }
    }

    private fun applyLinkHandler() {
        if (htmlLinks) setLinkHandlerHtml()
        else setLinkHandler()
    }

    fun setLinkHandler(
        flags: Int = Linkify.ALL,
        clickListener: BetterLinkMovementMethod.OnLinkClickListener = DeepLinkUrlHandler()
    ) {
        // Scans the plain text for patterns matching the flags mask, which is Linkify.ALL by
        // default, and turns the matches into clickable spans.
        BetterLinkMovementMethod.linkify(flags, this).setOnLinkClickListener(clickListener)
    }

    fun setLinkHandlerHtml(clickListener: BetterLinkMovementMethod.OnLinkClickListener = DeepLinkUrlHandler()) {
        // Uses the URLSpans already in the text, such as those from HTML, instead of scanning for
        // patterns.
        BetterLinkMovementMethod.linkifyHtml(this).setOnLinkClickListener(clickListener)
    }

    var textStyle: Int
        get() = typeface.style
        set(value) {
            // Only rebuilds the typeface when the style actually differs, which avoids a redundant
            // redraw.
            if (typeface.style != value) {
                setTypeface(typeface, value)
                invalidate()
            }
        }

    private class UrlSpannableFactory : Spannable.Factory() {
        override fun newSpannable(source: CharSequence): Spannable {
            return LinkSpannable(source)
        }
    }

    private class LinkSpannable(source: CharSequence) : SpannableString(source) {
        override fun setSpan(what: Any, start: Int, end: Int, flags: Int) {
            var changedWhat = what
            // Every URLSpan set on this text, whether it comes from Linkify or from HTML, becomes
            // a NoUnderlineUrlSpan with the same URL. Other spans pass through unchanged.
            if (what is URLSpan) changedWhat = NoUnderlineUrlSpan(what.getURL())
            super.setSpan(changedWhat, start, end, flags)
        }
    }

    companion object {
        /**
         * A single stateless factory instance is shared by all SwapTextView instances.
         */
        private val spannableFactory: Spannable.Factory = UrlSpannableFactory()
    }
}
