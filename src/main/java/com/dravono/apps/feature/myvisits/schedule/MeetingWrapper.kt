/*
 * Wraps a booked meeting as a schedule row, taking its id and its begin and end times for the
 * list's identity and time fields.
 */
package com.dravono.apps.feature.myvisits.schedule

import com.dravono.apps.core.ui.base.Identifiable
import org.threeten.bp.ZonedDateTime as DateTimeValue
import app.feedback.BookedMeeting

data class MeetingWrapper(val meeting: BookedMeeting) : ScheduleItem(), Identifiable {

    override val id: String = meeting.id
    override val startTime: DateTimeValue = meeting.beginsAt
    override val endTime: DateTimeValue = meeting.endsAt
}
