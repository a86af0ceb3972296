/*
 * Adapts a user account to Person with a non-null userId, which also serves as the Identifiable
 * id, so the default matchesId compares against the user id.
 */
package app.contacts2

import com.dravono.apps.core.ui.base.Identifiable
import com.dravono.apps.core.ui.model.ConnectionState
import app.identity.UserIdentity

/**
 * Person backed by a user account.
 */
data class SimpleUser(
    override val userId: String,
    override val firstName: String,
    override val lastName: String,
    override val position: String?,
    override val company: String?,
    override val image: String?,
    override val status: ConnectionState?,
    override val isOnline: Boolean,
    override val type: String?,
) : Person, UserIdentity, Identifiable {

    /**
     * Copies with only status replaced; every other field is kept as is.
     */
    override fun withStatus(status: ConnectionState?): SimpleUser = copy(status = status)

    // --- Identifiable ---
    override val id: String
        get() = userId
}
