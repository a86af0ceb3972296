/*
 * Records an information item opened via a trigger, under type event_information_open.
 */
package com.dravono.apps.tracking.event

import androidx.annotation.Keep

@Keep
data class AdvertisementOpenEvent(
    val eventId: String,
    val informationId: String,
    val trigger: String,
) : TrackingEvent {
    override val type = "event_information_open"
}
