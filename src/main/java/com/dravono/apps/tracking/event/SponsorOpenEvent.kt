package com.dravono.apps.tracking.event

import androidx.annotation.Keep

/**
 * Event triggered when a sponsor is opened/viewed
 * @param eventId The ID of the event
 * @param sponsorId The ID of the sponsor
 */
@Keep
data class SponsorOpenEvent(
    val eventId: String,
    val sponsorId: String
) : TrackingEvent {
    /**
     * This records "open", where products record "show". The value is fixed, so a rename changes
     * what gets recorded.
     */
    override val type: String = "sponsor_open"
}
