/*
 * Picks the video-call action shown in the header from the meeting's time phase, whether it is
 * virtual, whether a roundtable exists and whether the signed-in user organizes it.
 */
package app.meetings.presentation

import app.meetings.presentation.MeetingTimeStatus.FINISHED
import app.meetings.presentation.MeetingTimeStatus.IN_PROGRESS
import app.meetings.presentation.MeetingTimeStatus.PRIOR
import com.dravono.apps.feature.meetings.VideoCall
import org.threeten.bp.ZonedDateTime as DateTimeValue
import meeting.RoundtableData

class RoundtableActionResolver(private val timeStatusChecker: TimeStatusChecker) {
    fun resolveAction(
        isOrganizer: Boolean,
        isVirtual: Boolean,
        startDateTime: DateTimeValue,
        endDateTime: DateTimeValue,
        roundtable: RoundtableData?,
    ): VideoCall = timeStatusChecker.resolveTimeStatus(startDateTime, endDateTime).let { timeStatus ->
        when {
            // Branches are checked in order. Example: an in-progress in-person meeting with no
            // roundtable gives NotStarted for the organizer and NotAvailable for others; the same
            // meeting before its start gives NoCall for others.
            timeStatus == IN_PROGRESS && roundtable != null ->
                VideoCall.JoinCall(roundtable.audioOnly)
            timeStatus != FINISHED && !isVirtual && roundtable == null && isOrganizer ->
                VideoCall.NotStarted
            timeStatus == PRIOR ->
                VideoCall.NoCall
            else ->
                VideoCall.NotAvailable
        }
    }
}
