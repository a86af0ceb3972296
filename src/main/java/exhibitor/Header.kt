/*
 * Section title item, keyed by its text, for the sticky list.
 */
package exhibitor

import ui.sticky.StickyHeaderItem

data class Header(
        override val text: String
) : ExhibitorItem(), StickyHeaderItem {

    override val distinctBy: String = text
}
