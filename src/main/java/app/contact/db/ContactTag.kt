package app.contact.db

/**
 * A tag of the contact_tag table; the tag text is its key.
 */
data class ContactTag(val name: String) {
    val id: String
        get() = name
}
