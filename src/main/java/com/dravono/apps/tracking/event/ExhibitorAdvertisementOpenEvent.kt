/*
 * Records an exhibitor's information item being opened, with exhibitor_information_open as its
 * fixed type.
 */
package com.dravono.apps.tracking.event

import androidx.annotation.Keep

@Keep
data class ExhibitorAdvertisementOpenEvent(
    val eventId: String,
    val exhibitorId: String,
    val informationId: String,
) : TrackingEvent {
    override val type = "exhibitor_information_open"
}
