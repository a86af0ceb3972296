/*
 * Adapts a contact entry to Person, using contactId as its id; it has no user account, so it
 * reports no user id and is never online.
 */
package app.contacts2

import com.dravono.apps.core.ui.model.ConnectionState
import app.identity.ContactRef

/**
 * Person backed by a contact entry.
 */
data class SimpleContact(
    override val contactId: String,
    override val firstName: String,
    override val lastName: String,
    override val position: String?,
    override val company: String?,
    override val image: String?,
    override val status: ConnectionState?,
    override val type: String?,
) : Person, ContactRef {
    override val userId: String? = null
    override val isOnline: Boolean = false

    /**
     * Returns a copy, leaving this instance unchanged.
     */
    override fun withStatus(status: ConnectionState?): SimpleContact = copy(status = status)

    override val id: String
        get() = contactId
}
