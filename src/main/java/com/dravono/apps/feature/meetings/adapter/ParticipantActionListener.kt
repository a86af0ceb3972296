/*
 * Receives taps on a UserParticipant: one for its menu, one for the entry.
 */
package com.dravono.apps.feature.meetings.adapter

import com.dravono.apps.feature.meetings.UserParticipant

interface ParticipantActionListener {

    fun onParticipantMenuClicked(participant: UserParticipant)

    fun onParticipantClicked(participant: UserParticipant)

}
