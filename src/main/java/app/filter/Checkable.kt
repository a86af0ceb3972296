/*
 * Immutable selectable item keyed by id, unchecked by default, with optional color.
 */
package app.filter

data class Checkable(
    val id: String,
    val name: String,
    val isChecked: Boolean = false,
    val color: Int? = null
)
