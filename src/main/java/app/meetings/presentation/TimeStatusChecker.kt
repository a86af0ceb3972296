/*
 * Reads the current time once and classifies a meeting as finished, in progress or not yet begun.
 */
package app.meetings.presentation

import app.meetings.presentation.MeetingTimeStatus.FINISHED
import app.meetings.presentation.MeetingTimeStatus.IN_PROGRESS
import app.meetings.presentation.MeetingTimeStatus.PRIOR
import org.threeten.bp.ZonedDateTime as DateTimeValue
import util.ProtoDefaults

class TimeStatusChecker(private val dateProvider: ProtoDefaults) {

    fun resolveTimeStatus(startDateTime: DateTimeValue, endDateTime: DateTimeValue): MeetingTimeStatus {
        val now = dateProvider.defaultInstanceT()
        val hasStarted = startDateTime.isBefore(now)
        // End is checked first, so a meeting whose start and end have both passed is FINISHED. A
        // time equal to now is not before it, so a meeting starting now is still PRIOR.
        return when {
            endDateTime.isBefore(now) -> FINISHED
            hasStarted -> IN_PROGRESS
            else -> PRIOR
        }
    }
}
