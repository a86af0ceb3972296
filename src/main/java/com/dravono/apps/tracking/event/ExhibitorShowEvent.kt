/*
 * Records an exhibitor being shown, keyed by event and exhibitor ids.
 */
package com.dravono.apps.tracking.event

import androidx.annotation.Keep

@Keep
data class ExhibitorShowEvent(
    val eventId: String,
    val exhibitorId: String,
) : TrackingEvent {
    /**
     * This is a body property, so the data class's equals, hashCode, copy and toString leave it
     * out.
     */
    override val type: String = "exhibitor_show"
}
