/*
 * Holds a contact keyed by a non-null userId that serves as an identity, list entry and person,
 * with id mirroring userId. withStatus returns a copy with only the status changed.
 */
package app.contacts

import app.contacts2.Person
import app.identity.UserIdentity
import com.dravono.apps.core.ui.base.Identifiable
import com.dravono.apps.core.ui.model.ConnectionState
import org.threeten.bp.ZonedDateTime as DateTimeValue

data class UserContact(
    override val userId: String,
    override val firstName: String,
    override val lastName: String,
    override val position: String?,
    override val company: String?,
    override val image: String?,
    override val status: ConnectionState?,
    override val connected: DateTimeValue?,
    override val type: String?,
) : UserIdentity, Identifiable, ContactItem, Person {

    /**
     * These sit outside the constructor, so copy and equals ignore them, and copies reset to null
     * and -1.
     */
    override var shortText: String? = null
    override val isOnline: Boolean = false
    override var headerPosition: Int = -1

    override val id: String
        get() = userId

    override fun withStatus(newStatus: ConnectionState?): UserContact {
        return copy(status = newStatus)
    }


}
