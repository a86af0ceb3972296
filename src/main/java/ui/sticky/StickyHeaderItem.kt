/*
 * Describes a header row's text, an optional color override and whether it stays pinned. By
 * default there is no color and the header is sticky.
 */
package ui.sticky

interface StickyHeaderItem {
    val text: String
    val textColor: Int?
        get() = null

    val isSticky: Boolean
        get() = true
}
