/*
 * Home view item that carries only the shared view fields, with no extra data.
 */
package app.home.items

data class PeopleView(
    override val viewId: String,
    override val name: String,
    override val color: Int,
    override val iconUrl: String?,
): ViewItem()
