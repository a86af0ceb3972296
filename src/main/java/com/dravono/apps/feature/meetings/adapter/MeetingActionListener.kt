/*
 * Receives clicks on an ExhibitorParticipant entry: one for its action, one for the entry itself.
 */
package com.dravono.apps.feature.meetings.adapter

import com.dravono.apps.feature.meetings.ExhibitorParticipant

interface MeetingActionListener {

    fun onMeetingActionClicked(meeting: ExhibitorParticipant)

    fun onMeetingClicked(meeting: ExhibitorParticipant)
}
