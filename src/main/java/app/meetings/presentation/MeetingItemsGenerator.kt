package app.meetings.presentation

import com.dravono.apps.feature.meetings.EmptyItem
import com.dravono.apps.feature.meetings.Header
import com.dravono.apps.feature.meetings.ListItem
import com.dravono.apps.feature.meetings.MeetingViewState.MeetingsListResult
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
     * Participant rows always start with an EmptyItem, so the list holds one more item than there
     * are participants, even when none are given.
     */
    private fun createParticipants(organizer: Participant?, participants: List<Participant>): List<ListItem> = mutableListOf<ListItem>(EmptyItem).apply {
        addAll(
            participants.map { participant ->
                meetingParticipantGenerator.createParticipant(organizer, participant)
            },
        )
    }.toList()

    /**
     * Items are the single Header followed by the participant rows; the header's time text and
     * roundtable action each read the clock separately.
     */
    fun createMeetingItems(data: MeetingData): MeetingsListResult = MeetingsListResult(
        meetingTitle = titleGenerator.generateTitle(data.participants),
        items = listOf<ListItem>(
            Header(
                time = timeFormatter.formatRange(data.startDate, data.endDate),
                location = meetingLocationGenerator.createLocation(data.meetingPlace),
                timeText = meetingStatusGenerator.createTimeState(data.startDate, data.endDate),
                roundtableAction = roundtableActionResolver.resolveAction(
                    isOrganizer = meValidator.isMe(data.organizer),
                    isVirtual = data.meetingPlace.isVirtual,
                    startDateTime = data.startDate,
                    endDateTime = data.endDate,
                    roundtable = data.roundtable
                ),
            )
        ) + createParticipants(data.organizer, data.participants),
        false,
    )
}
