package app.contacts

/**
 * The first row of the contact list: the tags the contacts can be filtered by.
 */
data class ContactHeader(val tags: List<ContactTag>) : ListItem
