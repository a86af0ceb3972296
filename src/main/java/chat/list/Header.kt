/*
 * A section title row in the chat list, used as a sticky header.
 */
package chat.list

import ui.sticky.StickyHeaderItem

data class Header(override val text: String) : ChatItem(), StickyHeaderItem
