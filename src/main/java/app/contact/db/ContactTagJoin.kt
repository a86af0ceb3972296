/*
 * Links one contact id to one tag, one pair per instance.
 */
package app.contact.db

data class ContactTagJoin(
    val contactId: String,
    val tag: String,
)
