/*
 * Home view item that adds an optional category id to the shared view fields.
 */
package app.home.items

data class ProductsView(
    override val viewId: String,
    val categoryId: String?,
    override val name: String,
    override val color: Int,
    override val iconUrl: String?
): ViewItem()
