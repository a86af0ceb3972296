/*
 * A tracking event recording that a user was shown, typed user_show.
 */
package com.dravono.apps.tracking.event

import androidx.annotation.Keep

@Keep
data class UserShowEvent(
    val eventId: String,
    val userId: String,
) : TrackingEvent {
    override val type: String = "user_show"
}
