/*
 * Selects the timer row delegate for any Header item, whatever the list or position.
 */
package com.dravono.apps.feature.meetings.adapter

import com.dravono.apps.feature.meetings.Header

internal object VirtualMeetingMatcher {

    fun matchesVirtualMeeting(item: Any?, items: List<Any?>, position: Int) = item is Header
}
