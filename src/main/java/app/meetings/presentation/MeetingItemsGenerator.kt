/*
 * Builds the loaded meeting screen state from one MeetingData: a title, one Header that combines
 * the formatted date range, place, time phase and video-call action, then the participant items.
 * Each piece comes from an injected generator. MeValidator decides whether the signed-in user
 * organizes the meeting, and that answer feeds only the call action.
 */
package app.meetings.presentation

import com.dravono.apps.feature.meetings.EmptyItem
import com.dravono.apps.feature.meetings.Header
import com.dravono.apps.feature.meetings.ListItem
import com.dravono.apps.feature.meetings.MeetingViewState.MeetingViewStateLoaded
import daterange.DateRangeDisplay
import meeting.MeetingData
import meeting.Participant

class MeetingItemsGenerator(
    private val timeFormatter: DateRangeDisplay,
    private val meetingStatusGenerator: MeetingTimeGenerator,
    private val titleGenerator: MeetingTitleGenerator,
    private val meetingLocationGenerator: MeetingLocationGenerator,
    private val meetingParticipantGenerator: MeetingParticipantGenerator,
    private val roundtableActionResolver: RoundtableActionResolver,
    private val meValidator: MeValidator,
) {

    /**
     * The EmptyItem is always placed between the header and the participants, so an empty
     * participant list still adds one item after the header.
     */
    private fun createParticipants(organizer: Participant?, participants: List<Participant>): List<ListItem> = mutableListOf<ListItem>(EmptyItem).apply {
        addAll(
            participants.map { participant ->
                meetingParticipantGenerator.createParticipant(organizer, participant)
            },
        )
    }.toList()

    /**
     * The time phase and the call action each ask TimeStatusChecker on their own, so each reads
     * the current time separately for the same start and end.
     */
    fun createMeetingItems(meeting: MeetingData): MeetingViewStateLoaded = MeetingViewStateLoaded(
        titleGenerator.generateTitle(meeting.participants),
        listOf<ListItem>(
            Header(
                timeFormatter.formatRange(meeting.startDate, meeting.endDate),
                meetingLocationGenerator.createLocation(meeting.meetingPlace),
                meetingStatusGenerator.createTimeState(meeting.startDate, meeting.endDate),
                roundtableActionResolver.resolveAction(
                    isOrganizer = meValidator.isMe(meeting.organizer),
                    isVirtual = meeting.meetingPlace.isVirtual,
                    startDateTime = meeting.startDate,
                    endDateTime = meeting.endDate,
                    roundtable = meeting.roundtable
                ),
            )
        ) + createParticipants(meeting.organizer, meeting.participants),
        false,
    )
}
