/*
 * Lists the supported social networks. Each has an icon resource and an optional profile URL
 * pattern whose %s takes the profile id. One private table maps these types to and from the
 * GraphQL network enum. toGraphQlModel looks up a constant and throws IllegalStateException when
 * the table has no entry for it. fromGraphQlModel searches the table in reverse, logs and returns
 * null when nothing matches, and uses the company flag only to choose between the two LinkedIn
 * types.
 */
package app.socialmedia

import app.errors.R
import com.dravono.apps.android.coreapi.type.Core_SocialNetworkEnum
import util.AppLogger

enum class SocialMediaType(val drawableRes: Int, val profileUrl: String?) {
    DRIBBBLE(R.drawable.dribbble, "https://dribbble.com/%s"),
    FACEBOOK(R.drawable.facebook, "https://facebook.com/%s"),
    FLICKR(R.drawable.flickr, "https://flickr.com/people/%s"),
    FOURSQUARE(R.drawable.four_square, "https://foursquare.com/%s"),
    GITHUB(R.drawable.github, "https://github.com/%s"),
    /**
     * The plus sign is part of the pattern, so the profile id is expected without it.
     */
    GOOGLE_PLUS(R.drawable.google_plus, "https://plus.google.com/+%s"),
    INSTAGRAM(R.drawable.instagram, "https://instagram.com/%s"),
    LINKED_IN_PERSONAL(R.drawable.linkedin, "https://www.linkedin.com/in/%s"),
    LINKED_IN_COMPANY(R.drawable.linkedin, "https://www.linkedin.com/company/%s"),
    PINTEREST(R.drawable.pinterest, "https://www.pinterest.com/%s"),
    /**
     * A null pattern leaves SocialMedia.url null, so tapping this icon opens nothing.
     */
    SKYPE(R.drawable.skype, null),
    SOUNDCLOUD(R.drawable.sound_cloud, "https://soundcloud.com/%s"),
    /**
     * Here the id becomes the subdomain rather than a path segment.
     */
    TUMBLR(R.drawable.tumblr, "https://%s.tumblr.com"),
    TWITTER(R.drawable.twitter, "https://twitter.com/%s"),
    VIADEO(R.drawable.viadeo, "https://www.viadeo.com/fr/company/%s"),
    VIMEO(R.drawable.vimeo, "https://vimeo.com/%s"),
    VINE(R.drawable.vine, null),
    YOUTUBE(R.drawable.youtube, "http://youtube.com/%s");

    fun toGraphQlModel(): Core_SocialNetworkEnum =
        TYPE_MAP[this] ?: throw IllegalStateException("Didn't find mapping for social media type: $this")

    companion object {
        // Two keys share LINKEDIN, so a reverse lookup can find more than one match.
        private val TYPE_MAP: Map<SocialMediaType, Core_SocialNetworkEnum> = mapOf(
            DRIBBBLE to Core_SocialNetworkEnum.DRIBBBLE,
            FACEBOOK to Core_SocialNetworkEnum.FACEBOOK,
            FLICKR to Core_SocialNetworkEnum.FLICKR,
            FOURSQUARE to Core_SocialNetworkEnum.FOURSQUARE,
            GITHUB to Core_SocialNetworkEnum.GITHUB,
            GOOGLE_PLUS to Core_SocialNetworkEnum.GOOGLEPLUS,
            INSTAGRAM to Core_SocialNetworkEnum.INSTAGRAM,
            LINKED_IN_PERSONAL to Core_SocialNetworkEnum.LINKEDIN,
            LINKED_IN_COMPANY to Core_SocialNetworkEnum.LINKEDIN,
            PINTEREST to Core_SocialNetworkEnum.PINTEREST,
            SKYPE to Core_SocialNetworkEnum.SKYPE,
            TUMBLR to Core_SocialNetworkEnum.TUMBLR,
            TWITTER to Core_SocialNetworkEnum.TWITTER,
            VIADEO to Core_SocialNetworkEnum.VIADEO,
            VIMEO to Core_SocialNetworkEnum.VIMEO,
            YOUTUBE to Core_SocialNetworkEnum.YOUTUBE,
            VINE to Core_SocialNetworkEnum.VINE
        )

        fun fromGraphQlModel(type: Core_SocialNetworkEnum, company: Boolean): SocialMediaType? {
            // Scans the whole table on each call; for example, FACEBOOK yields one entry and
            // LINKEDIN yields two.
            val matchingTypes = TYPE_MAP.filter { it.value == type }

            return when {
                matchingTypes.isEmpty() -> {
                    AppLogger.logMessage("Didn't find mapping for social media type: $type")
                    null
                }
                // A single match is returned as is, without looking at company.
                matchingTypes.size == 1 -> matchingTypes.entries.first().key
                else -> {
                    // LinkedIn maps to two types; the flag picks the company or personal one.
                    if (type == Core_SocialNetworkEnum.LINKEDIN) {
                        if (company) LINKED_IN_COMPANY else LINKED_IN_PERSONAL
                    } else {
                        // Several matches for a network other than LinkedIn are logged and treated
                        // as no mapping.
                        AppLogger.logMessage("Didn't find mapping for social media type: $type")
                        null
                    }
                }
            }
        }
    }
}
