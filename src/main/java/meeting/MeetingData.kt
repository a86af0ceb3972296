package meeting

import com.dravono.apps.android.coreapi.fragment.MeetingPlace
import org.threeten.bp.ZonedDateTime as DateTimeValue

/**
 * Meeting mapped for display; the organizer is also kept inside meetingParticipants when it
 * matched one of them.
 */
data class MeetingData(
    val startDate: DateTimeValue,
    val endDate: DateTimeValue,
    val meetingPlace: MeetingPlace,
    val meetingOrganizer: Participant?,
    val meetingParticipants: List<Participant>,
    val roundtable: RoundtableData?
)
