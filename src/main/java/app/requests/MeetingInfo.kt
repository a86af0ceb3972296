/*
 * Holds the display details of one meeting; meetingUrl and exhibitorName default to null when a
 * caller leaves them out.
 */
package app.requests

import org.threeten.bp.ZonedDateTime as DateTimeValue

data class MeetingInfo(
    val id: String,
    val location: String?,
    val beginsAt: DateTimeValue,
    val endsAt: DateTimeValue,
    val eventId: String,
    val eventName: String,
    val meetingUrl: String? = null,
    val exhibitorName: String? = null
)
