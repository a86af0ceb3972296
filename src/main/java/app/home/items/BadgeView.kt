/*
 * A view item that adds a badge image URL to the shared fields.
 */
package app.home.items

data class BadgeView(
    override val viewId: String,
    override val name: String,
    override val color: Int,
    override val iconUrl: String?,
    val badgeUrl: String
) : ViewItem()
