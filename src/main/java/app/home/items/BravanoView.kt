/*
 * A view item carrying only the shared id, name, color and icon.
 */
package app.home.items

data class BravanoView(
    override val viewId: String,
    override val name: String,
    override val color: Int,
    override val iconUrl: String?
) : ViewItem()
