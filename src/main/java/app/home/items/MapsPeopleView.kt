/*
 * A view item that also carries a map API key and a venue id.
 */
package app.home.items

data class MapsPeopleView(
    override val viewId: String,
    override val name: String,
    override val color: Int,
    override val iconUrl: String?,
    val mapApiKey: String,
    val mapVenueId: String
) : ViewItem()
