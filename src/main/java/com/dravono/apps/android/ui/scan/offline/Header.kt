/*
 * A sticky list header whose text color is fixed when it is created.
 */
package com.dravono.apps.android.ui.scan.offline

import ui.sticky.StickyHeaderItem

data class Header(override val text: String, private val forceColor: Int) : ListItem(), StickyHeaderItem {
    override val textColor: Int get() = forceColor
}
