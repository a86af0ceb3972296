package app.feedback

/**
 * Where a booked meeting stands: confirmed, or a request the user sent or received.
 */
enum class MeetingStatus {
    CONFIRMED,
    SENT,
    RECEIVED
}
