/*
 * Immutable user profile record exposed through UserIdentity, with a display name and primary
 * email computed on each access.
 */
package com.dravono.apps.data.model

import androidx.annotation.Keep
import app.identity.UserIdentity

@Keep
data class SelfUser(
    override val userId: String,
    val firstName: String,
    val lastName: String,
    val emails: List<String>,
    val hasPassword: Boolean,
    val position: String?,
    val company: String?,
    val image: String?,
    val swapcodeUrl: String?,
    val hidePresenceStatus: Boolean = false
) : UserIdentity {
    val name: String get() = "$firstName $lastName"
    /**
     * Requires a non-empty emails list, because first() throws otherwise.
     */
    val primaryEmail: String get() = emails.first()
}
