/*
 * Selects the spacer delegate for any MeetingSectionItems item, whatever the list or position.
 */
package com.dravono.apps.feature.meetings.adapter

import com.dravono.apps.feature.meetings.MeetingSectionItems

internal object SpacerMatcher {

    fun matchesSpacer(item: Any?, items: List<Any?>, position: Int) = item is MeetingSectionItems
}
