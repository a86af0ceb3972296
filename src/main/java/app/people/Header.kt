/*
 * Sticky section header whose id is its text, so equal titles share an id.
 */
package app.people

import ui.sticky.StickyHeaderItem

data class Header(override val text: String) : PeopleItem, StickyHeaderItem {
    override val id: String get() = getTitle()
    fun getTitle() = text
}
