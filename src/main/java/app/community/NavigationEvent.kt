package app.community

/**
 * Where the community list sends the user: a community it opens, or the pending one the app's
 * config names.
 */
sealed class NavigationEvent {
    data class OpenCommunity(val communityId: String) : NavigationEvent()
    data class OpenPendingCommunity(val communityId: String) : NavigationEvent()
}
