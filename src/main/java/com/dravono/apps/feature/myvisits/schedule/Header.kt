/*
 * Schedule section header whose sticky-header text is its title with the first character
 * uppercased, so "today" becomes "Today".
 */
package com.dravono.apps.feature.myvisits.schedule

import java.util.Locale
import ui.sticky.StickyHeaderItem

data class Header(private val title: String) : ScheduleItem(), StickyHeaderItem {

    override val text: String
        get() = title
            .takeIf { it.isNotEmpty() }
            ?.replaceFirstChar { it.toString().uppercase(Locale.ROOT) }
            ?: title
}
