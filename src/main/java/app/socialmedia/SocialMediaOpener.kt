/*
 * Acts as a click-listener function that opens a profile's link with an ACTION_VIEW intent, and
 * does nothing when the profile has no link.
 */
package app.socialmedia

import android.content.Context
import android.content.Intent
import android.net.Uri

class SocialMediaOpener(private val context: Context) : (SocialMedia, Int) -> Unit {
    fun openProfile(socialMedia: SocialMedia, position: Int) {
        socialMedia.url
            ?.let(Uri::parse)
            ?.let { Intent(Intent.ACTION_VIEW, it) }
            ?.let(context::startActivity)
    }

    override fun invoke(socialMedia: SocialMedia, position: Int) {
        openProfile(socialMedia, position)
    }
}
