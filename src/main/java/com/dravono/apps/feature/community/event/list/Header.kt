/*
 * Month title row whose text doubles as its id.
 */
package com.dravono.apps.feature.community.event.list

import ui.sticky.StickyHeaderItem

data class Header(override val text: String) : EventListItem(), StickyHeaderItem {

    override val id: String = text
}
