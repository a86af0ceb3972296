/*
 * Holds a contact keyed by contactId that serves as a list entry, person and identity record, with
 * id mirroring contactId. withStatus returns a copy with only the status replaced.
 */
package app.contacts

import app.contacts2.Person
import app.identity.ContactRef as ContactIdentity
import com.dravono.apps.core.ui.model.ConnectionState
import org.threeten.bp.ZonedDateTime as DateTimeValue

data class ConnectionContact(
    override val contactId: String,
    override val firstName: String,
    override val lastName: String,
    override val position: String?,
    override val company: String?,
    override val image: String?,
    override val status: ConnectionState?,
    override val connected: DateTimeValue?,
    override val type: String?,
) : ContactItem, com.dravono.apps.core.ui.base.Identifiable, Person, ContactIdentity {

    /**
     * Body properties sit outside the data class constructor, so equals, hashCode and copy ignore
     * them. A copy therefore starts over with shortText null and headerPosition -1.
     */
    override var shortText: String? = null
    override val userId: String? = null
    override val isOnline: Boolean = false
    override var headerPosition: Int = -1

    override val id: String
        get() = contactId

    override fun withStatus(newStatus: ConnectionState?): ConnectionContact {
        return copy(status = newStatus)
    }

}
