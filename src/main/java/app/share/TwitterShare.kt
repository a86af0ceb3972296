/*
 * Shares text to one specific app through an explicit ACTION_SEND intent. When no activity handles
 * that intent, it opens the web tweet URL with the text instead.
 */
package app.share

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

object TwitterShare {

    fun shareText(context: Context, message: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_TEXT, message)
            setPackage("com.twitter.android")
            type = "text/plain"
        }

        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            openTweetIntent(context, message)
        }
    }

    private fun openTweetIntent(context: Context, text: String) {
        // Empty text skips the fallback completely, so nothing opens.
        if (text.isNotEmpty()) {
            val intent = Intent()
            intent.putExtra(Intent.EXTRA_TEXT, text)
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse("https://twitter.com/intent/tweet?text=" + encodeForUrl(text))
            context.startActivity(intent)
        }
    }

    /**
     * Percent-encodes the text for the query string; for example, a space becomes '+' and '&'
     * becomes %26.
     */
    private fun encodeForUrl(text: String) = try {
        URLEncoder.encode(text, "UTF-8")
    } catch (exc: UnsupportedEncodingException) {
        exc.printStackTrace()
        ""
    }
}
