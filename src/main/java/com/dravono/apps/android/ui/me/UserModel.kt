/*
 * Represents the signed-in user as both a Person and a UserIdentity, built from a SelfUser through
 * the Factory companion. Its connection state is fixed: status is always SELF, isOnline is always
 * true, and withStatus hands back the same instance, so callers can't change either.
 */
package com.dravono.apps.android.ui.me

import com.dravono.apps.core.ui.model.ConnectionState
import com.dravono.apps.data.model.SelfUser
import app.contacts2.Person
import app.identity.UserIdentity

data class UserModel(
    override val id: String,
    override val firstName: String,
    override val lastName: String,
    override val position: String?,
    override val company: String?,
    override val image: String?,
    private val swapcodeUrl: String?,
    private val hidePresenceStatus: Boolean,
    override val type: String?
) : Person, UserIdentity {
    override val userId: String
        get() = id

    fun isPresenceHidden() = hidePresenceStatus

    override val status: ConnectionState = ConnectionState.SELF
    override val isOnline: Boolean = true

    companion object Factory {
        fun fromSelfUser(self: SelfUser): UserModel {
            return self.run {
                // Inside run, the right-hand names resolve to the SelfUser's properties; type has
                // no source there and is left null.
                UserModel(
                    id = userId,
                    firstName = firstName,
                    lastName = lastName,
                    position = position,
                    company = company,
                    image = image,
                    swapcodeUrl = swapcodeUrl,
                    hidePresenceStatus = hidePresenceStatus,
                    type = null
                )
            }
        }
    }

    override fun withStatus(connectionState: ConnectionState?) = this

}
