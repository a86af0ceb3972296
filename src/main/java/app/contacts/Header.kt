/*
 * Sticky header list entry with display text and short text; getTitle returns text.
 */
package app.contacts

import ui.sticky.StickyHeaderItem

class Header(override val text: String, val shortText: String): ListItem, StickyHeaderItem {

    fun getTitle(): String {
        return text
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Header) return false

        if (text != other.text) return false
        if (shortText != other.shortText) return false

        return true
    }

    /**
     * Built from the same two fields that equals checks, so equal headers hash alike.
     */
    override fun hashCode(): Int {
        return text.hashCode() * 31 + shortText.hashCode()
    }

    override fun toString(): String {
        return "Header(text=$text, shortText=$shortText)"
    }
}
