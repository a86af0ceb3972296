/*
 * Holds one product category: id, display name, color value and an optional image.
 */
package sections

data class ProductCategory(val id: String, val name: String, val color: Int, val image: String?)
