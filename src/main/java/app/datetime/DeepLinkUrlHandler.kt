/*
 * Routes clicked http links in a TextView to DeepLinkRouter.
 */
package app.datetime

import android.widget.TextView
import me.saket.bettermovementmethod.BetterLinkMovementMethod

/**
 * Opens clicked http links through [DeepLinkRouter].
 */
class DeepLinkUrlHandler : BetterLinkMovementMethod.OnLinkClickListener {

    /**
     * Non-http URLs return false without routing; otherwise the router's result is returned.
     */
    override fun onClick(textView: TextView, url: String): Boolean =
        url.takeIf { it.startsWith("http") }
            ?.let { DeepLinkRouter.openLinkInView(textView, it) }
            ?: false
}
