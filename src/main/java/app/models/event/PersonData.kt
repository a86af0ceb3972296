/*
 * Holds flat event-person details: identity, job, contact status and online state.
 */
package app.models.event

import app.contact.db.ContactStatus

data class PersonData(
    val personId: String,
    val userId: String?,
    val eventId: String,
    val firstName: String,
    val lastName: String,
    val position: String?,
    val company: String?,
    val imageUrl: String?,
    val status: ContactStatus?,
    val isOnline: Boolean,
    val type: String?
)
