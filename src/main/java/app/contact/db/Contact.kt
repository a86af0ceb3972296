/*
 * Holds one contact record: position, company, image, status and connection time may be null, but
 * type is always set.
 */
package app.contact.db

import org.threeten.bp.ZonedDateTime as DateTimeValue

data class Contact(
    val id: String,
    val firstName: String,
    val lastName: String,
    val position: String?,
    val company: String?,
    val image: String?,
    val status: ContactStatus?,
    val connected: DateTimeValue?,
    val type: ContactType,
)
