/*
 * Builds a MeetingData from a Meeting fragment: DateParser parses the start and end times,
 * ParticipantConverter converts the participant list and the organizer, and RoundtableConverter
 * maps an optional roundtable.
 */
package meeting

import api.graphql.DateParser
import com.dravono.apps.android.coreapi.fragment.Meeting

class MeetingMapper(
    private val dateTimeConverter: DateParser,
    private val participantConverter: ParticipantConverter,
    private val roundtableDataConverter: RoundtableConverter
) {
    fun toMeetingData(
        meetingDetails: Meeting
    ): MeetingData = MeetingData(
        startDate = dateTimeConverter.parseDateTime(meetingDetails.beginsAt),
        endDate = dateTimeConverter.parseDateTime(meetingDetails.endsAt),
        meetingPlace = meetingDetails.place.fragments.meetingPlace,
        organizer = findOrganizer(meetingDetails),
        participants = meetingDetails.participants.orEmpty().mapNotNull { participantConverter.toParticipant(it) },
        roundtable = meetingDetails.roundtable?.let { roundtableDataConverter.toRoundtableData(it) }
    )

    /**
     * Takes the first participant whose id equals the organizer's id; with no match, or when that
     * entry converts to null, the organizer is null.
     */
    private fun findOrganizer(meeting: Meeting): Participant? = meeting.participants
        .orEmpty()
        .firstOrNull { it.fragments.meetingParticipant.id == meeting.organizer?.id }
        ?.let { participantConverter.toParticipant(it) }
}
