package app.community.items

/**
 * Row shown in the community list when it has no communities; the community page's sections have
 * their own Placeholder.
 */
object ListPlaceholder : ViewItem()
