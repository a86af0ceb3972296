/*
 * Turns a meeting's start and end into the phase shown in the header: in progress with both times,
 * ended, or a countdown. TimeStatusChecker picks the phase, and for a meeting not yet begun a
 * separate read of the current time decides whether an UpcomingTime is attached.
 */
package app.meetings.presentation

import app.meetings.presentation.MeetingTimeStatus.FINISHED
import app.meetings.presentation.MeetingTimeStatus.IN_PROGRESS
import app.meetings.presentation.MeetingTimeStatus.PRIOR
import com.dravono.apps.feature.meetings.EventPhase
import com.dravono.apps.feature.meetings.UpcomingTime
import org.threeten.bp.ZonedDateTime as DateTimeValue
import util.ProtoDefaults

class MeetingTimeGenerator(private val dateProvider: ProtoDefaults, private val timeStatusChecker: TimeStatusChecker) {

    // A start counts as upcoming when it lies before one minute from now
    private fun isUpcoming(now: DateTimeValue, startDateTime: DateTimeValue): Boolean = startDateTime.isBefore(now.plusMinutes(1))

    /**
     * Example: with now at 10:00, a start at 10:00:30 lies before 10:01 and gets an UpcomingTime;
     * a start at 10:05 gives null.
     */
    private fun createUpcomingTime(startDateTime: DateTimeValue) = dateProvider.defaultInstanceT().let {
        if (isUpcoming(it, startDateTime)) UpcomingTime(startDateTime) else null
    }

    fun createTimeState(startDateTime: DateTimeValue, endDateTime: DateTimeValue): EventPhase =
        when (timeStatusChecker.resolveTimeStatus(startDateTime, endDateTime)) {
            IN_PROGRESS -> EventPhase.InProgressPhase(startDateTime, endDateTime)
            FINISHED -> EventPhase.EndedPhase
            PRIOR -> EventPhase.CountdownPhase(createUpcomingTime(startDateTime))
        }
}
