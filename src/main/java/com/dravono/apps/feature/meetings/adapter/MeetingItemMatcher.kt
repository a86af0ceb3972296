/*
 * Selects the exhibitor delegate for any ExhibitorParticipant item, whatever the list or position.
 */
package com.dravono.apps.feature.meetings.adapter

import com.dravono.apps.feature.meetings.ExhibitorParticipant

internal object MeetingItemMatcher {

    fun matchesMeeting(item: Any?, items: List<Any?>, position: Int) = item is ExhibitorParticipant
}
