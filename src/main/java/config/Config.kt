package config

/**
 * Build settings for one app flavour; isWhiteLabel compares appSlug against the fixed default
 * slug.
 */
data class Config(
    val applicationId: String,
    val universalLinkHost: String,
    val apiBaseUrl: String,
    val apiSubscriptionUrl: String,
    val chatApiUrl: String,
    val chatSubscriptionsUrl: String,
    val trackingApiUrl: String,
    val versionName: String,
    val isDebug: Boolean,
    val appSlug: String,
    val twitterApiUrl: String,
) {
    // Any build whose slug differs from the default app slug
    val isWhiteLabel: Boolean
        get() = appSlug != "dravono"
}
