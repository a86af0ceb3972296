package app.feedback

import org.threeten.bp.ZonedDateTime

/**
 * A meeting that has ended, with the feedback given on it: a rating, or that it was not held.
 * notifyChange is flipped to make a list redraw the row when nothing else changed.
 */
data class PastMeeting(
    val id: String,
    val eventTitle: String?,
    val beginsAt: ZonedDateTime,
    val endsAt: ZonedDateTime,
    val place: String?,
    val isVirtual: Boolean,
    val rating: Float?,
    val isNotHeld: Boolean,
    val notifyChange: Boolean = false,
)
