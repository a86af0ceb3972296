package app.home.items

/**
 * Home view item that carries the Pellatro venue it opens alongside the shared view fields.
 */
data class PellatroView(
    override val viewId: String,
    override val name: String,
    override val color: Int,
    override val iconUrl: String?,
    val venueId: String
): ViewItem()
