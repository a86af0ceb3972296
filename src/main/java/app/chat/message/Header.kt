/*
 * Sticky feed header whose only content is the header text.
 */
package app.chat.message

import ui.sticky.StickyHeaderItem

data class Header(override val text: String) : FeedItem(), StickyHeaderItem
