/*
 * Maps each participant status one to one onto the RSVP status of the same name; the when is
 * exhaustive, so a new ParticipantStatus value will not compile until it is mapped here.
 */
package app.meetings.presentation

import app.events.RsvpStatus
import meeting.ParticipantStatus
import meeting.ParticipantStatus.CONFIRMED
import meeting.ParticipantStatus.DECLINED
import meeting.ParticipantStatus.NO_SHOW
import meeting.ParticipantStatus.PENDING

/**
 * Maps participant statuses of a Meeting/Roundable to RSVP statuses
 */
class ParticipantStatusMapper {
    fun mapStatus(status: ParticipantStatus): RsvpStatus = when (status) {
        CONFIRMED -> RsvpStatus.CONFIRMED
        DECLINED -> RsvpStatus.DECLINED
        PENDING -> RsvpStatus.PENDING
        NO_SHOW -> RsvpStatus.NO_SHOW
    }
}
