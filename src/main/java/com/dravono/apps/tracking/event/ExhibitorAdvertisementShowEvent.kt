/*
 * Records an exhibitor's information item shown, keyed by event, exhibitor and information ids.
 */
package com.dravono.apps.tracking.event

import androidx.annotation.Keep

@Keep
data class ExhibitorAdvertisementShowEvent(
    val eventId: String,
    val exhibitorId: String,
    val informationId: String,
) : TrackingEvent {
    override val type = "exhibitor_information_show"
}
