/*
 * Records an interstitial information item shown, with end trigger and duration kept as strings.
 */
package com.dravono.apps.tracking.event

import androidx.annotation.Keep

@Keep
data class AdvertisementShowEvent(
    val eventId: String,
    val informationId: String,
    val endTrigger: String,
    val duration: String,
) : TrackingEvent {
    override val type = "event_interstitial_information_show"
}
