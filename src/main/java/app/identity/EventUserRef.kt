package app.identity

/**
 * A user reference scoped to one event, carrying the ids and a token together.
 */
interface EventUserRef : UserRef {
    val eventId: String
    val userId: String
    val token: String
}
