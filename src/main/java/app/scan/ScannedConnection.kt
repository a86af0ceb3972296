/*
 * Serializable scanned person; userId fulfils UserIdentity, while event, position, company, image
 * and status may be null.
 */
package app.scan

import app.contact.db.ContactStatus
import app.identity.UserIdentity
import java.io.Serializable

data class ScannedConnection (
    override val userId: String,
    val eventId: String?,
    val firstName: String,
    val lastName: String,
    val position: String?,
    val company: String?,
    val image: String?,
    val status: ContactStatus?,
    val isUser: Boolean
) : Serializable, UserIdentity
