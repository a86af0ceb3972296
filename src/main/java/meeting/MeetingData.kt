package meeting

import com.dravono.apps.android.coreapi.fragment.MeetingPlace
import org.threeten.bp.ZonedDateTime as DateTimeValue

/**
 * Meeting mapped for display; the organizer is also kept inside participants when it
 * matched one of them.
 */
data class MeetingData(
    val startDate: DateTimeValue,
    val endDate: DateTimeValue,
    val meetingPlace: MeetingPlace,
    val organizer: Participant?,
    val participants: List<Participant>,
    val roundtable: RoundtableData?
)
