/*
 * Looks up the participants of one stored meeting by exhibitor id or person id, and exposes its
 * roundtable data. Each find method scans the participant list for the first entry of the matching
 * subtype and id, and returns null when there is none. Each get method wraps its find method and
 * throws IllegalArgumentException through requireNotNull when no participant matches, so callers
 * should use the get methods only for ids known to be present.
 */
package com.dravono.apps.feature.meetings

import meeting.MeetingData
import meeting.Participant
import meeting.RoundtableData
import app.models.event.ExhibitorData as ExhibitorData
import app.models.event.PersonData

class LastMeetingFinder(private val lastMeetingData: MeetingData) {

    /**
     * Find exhibitor participant of the last meeting.
     */
    fun findExhibitorMeeting(exhibitorId: String): Participant.Exhibitor? {
        // When two exhibitors share an id, the first one in list order wins.
        return lastMeetingData.participants.filterIsInstance<Participant.Exhibitor>().firstOrNull { it.exhibitorData.id == exhibitorId }
    }

    fun getExhibitorData(exhibitorId: String): ExhibitorData {
        val exhibitorMeeting = findExhibitorMeeting(exhibitorId)
        return requireNotNull(exhibitorMeeting).exhibitorData
    }

    fun getLastMeetingInfo(): RoundtableData? = lastMeetingData.roundtable

    fun findPersonMeeting(personId: String): Participant.User2? {
        return lastMeetingData.participants.filterIsInstance<Participant.User2>().firstOrNull { it.personData.personId == personId }
    }

    fun getPersonData(personId: String): PersonData {
        val personMeeting = findPersonMeeting(personId)
        return requireNotNull(personMeeting).personData
    }
}
