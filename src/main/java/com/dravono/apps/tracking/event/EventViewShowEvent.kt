/*
 * Records an event view shown, keyed by event and view ids.
 */
package com.dravono.apps.tracking.event

import androidx.annotation.Keep

@Keep
data class EventViewShowEvent(val eventId: String, val eventViewId: String) : TrackingEvent {
    override val type = "event_view_show"
}
