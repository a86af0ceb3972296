/*
 * Selects the user data delegate for any UserParticipant item, whatever the list or position.
 */
package com.dravono.apps.feature.meetings.adapter

import com.dravono.apps.feature.meetings.UserParticipant

internal object UserDataMatcher {

    fun matchesUserData(item: Any?, items: List<Any?>, position: Int) = item is UserParticipant
}
