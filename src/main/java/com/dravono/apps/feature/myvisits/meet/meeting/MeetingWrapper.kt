/*
 * Adapts a BookedMeeting into the list item type. It takes its id and start time from the meeting
 * once, at construction.
 */
package com.dravono.apps.feature.myvisits.meet.meeting

import com.dravono.apps.core.ui.base.Identifiable
import org.threeten.bp.ZonedDateTime as DateTimeValue
import app.feedback.BookedMeeting

/**
 * Wraps a [BookedMeeting] as a [MeetingListItem]
 */
data class MeetingWrapper(val meeting: BookedMeeting) : MeetingListItem(), Identifiable {
    override val id: String = meeting.id

    /**
     * Overrides the base null default, so wrapped meetings always carry a start time.
     */
    override val beginsAt: DateTimeValue = meeting.beginsAt
}
