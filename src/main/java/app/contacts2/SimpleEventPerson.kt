package app.contacts2

import com.dravono.apps.core.ui.model.ConnectionState
import app.identity.EventUserRef

/**
 * Person taking part in an event.
 */
data class SimpleEventPerson(
    override val personId: String,
    override val userId: String?,
    override val eventId: String,
    override val firstName: String,
    override val lastName: String,
    override val position: String?,
    override val company: String?,
    override val image: String?,
    override val status: ConnectionState?,
    override val isOnline: Boolean,
    override val type: String?,
) : Person, EventUserRef {

    /**
     * Narrowed return type keeps callers working with SimpleEventPerson after a status change.
     */
    override fun withStatus(status: ConnectionState?): SimpleEventPerson = copy(status = status)

    // --- Identifiable ---
    override val id: String
        get() = personId

    // Matches either the user id or the event person id
    override fun matchesId(id: String): Boolean {
        // A lookup by account id or by event person id both find this person; userId may be null
        // and then only personId can match.
        return userId == id || personId == id
    }
}
