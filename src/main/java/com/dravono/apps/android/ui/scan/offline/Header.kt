package com.dravono.apps.android.ui.scan.offline

import ui.sticky.StickyHeaderItem

/**
 * Sticky header row whose title and color are fixed when it is created.
 */
data class Header(private val text: String, private val forceColor: Int) : ListItem(), StickyHeaderItem {
    override fun getTitle() = text
    override fun getTextColor() = forceColor
}
