package app.identity

/**
 * A reference to a contact record, which has no user account behind it.
 */
interface ContactRef : UserRef {
    val contactId: String
}
