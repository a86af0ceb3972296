/*
 * Selects the placeholder delegate for any EmptyItem, whatever the list or position.
 */
package com.dravono.apps.feature.meetings.adapter

import com.dravono.apps.feature.meetings.EmptyItem

internal object PlaceholderMatcher {

    fun matchesPlaceholder(item: Any?, items: List<Any?>, position: Int) = item is EmptyItem
}
