package com.dravono.apps.tracking.event

import androidx.annotation.Keep

/**
 * Event triggered when a user performs a search query on a people view
 * @param eventId The ID of the event
 * @param eventViewId The ID of the event view
 * @param query The search query text
 */
@Keep
data class PeopleViewQueryEvent(
    val eventId: String,
    val eventViewId: String,
    val query: String
) : TrackingEvent {
    /**
     * This says "search", not "query", to match the other view searches. The class name is no
     * guide to the value it records.
     */
    override val type: String = "people_view_search"
}
