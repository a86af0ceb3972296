package app.identity

/**
 * A user reference scoped to one event, carrying the person's, the user's and the event's ids together.
 */
interface EventUserRef : UserRef {
    val personId: String
    val userId: String?
    val eventId: String
}
