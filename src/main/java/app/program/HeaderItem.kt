/*
 * Wraps a section title as a sticky list header that shows the title with its first letter
 * upper-cased, and compares, hashes and de-duplicates by the raw title alone.
 */
package app.program

import ui.sticky.StickyHeaderItem

class HeaderItem(
    private val title: String,
) : ProgramItem(), StickyHeaderItem {

    /**
     * An empty title is returned as is, so title[0] is never read on it; "monday" is shown as
     * "Monday".
     */
    override val text: String get() = if (title.isEmpty()) title else title[0].uppercaseChar().toString() + title.substring(1)

    override val distinctBy: String = title

    override val isSticky: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeaderItem) return false
        if (title != other.title) return false
        return true
    }

    override fun hashCode(): Int = title.hashCode()

    override fun toString(): String {
        return "Header(title=$title)"
    }
}
