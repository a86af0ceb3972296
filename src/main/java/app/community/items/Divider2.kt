package app.community.items

/**
 * Second stateless divider kind; as a separate object it can be rendered differently from Divider.
 */
object Divider2 : ViewItem()
