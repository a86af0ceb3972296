/*
 * Section header entry with an optional action label; it implements the sticky header interface
 * but always reports itself as not sticky.
 */
package com.dravono.apps.android.ui.notification

import ui.sticky.StickyHeaderItem

data class Header(

    override val id: String,
    override val text: String,
    val actionButton: String?
) : NotificationItem(), StickyHeaderItem {
    override val isSticky: Boolean = false
}
