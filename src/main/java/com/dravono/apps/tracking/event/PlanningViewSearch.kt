package com.dravono.apps.tracking.event

import androidx.annotation.Keep

/**
 * Event triggered when a user performs a search query on a planning view
 * @param eventId The ID of the event
 * @param eventViewId The ID of the event view
 * @param query The search query text
 */
@Keep
data class PlanningViewSearch(
    val eventId: String,
    val eventViewId: String,
    val query: String
) : TrackingEvent {
    /**
     * The prefix is plural "plannings_" even though the class name is singular. Keep it matching
     * "plannings_view_filter".
     */
    override val type: String = "plannings_view_search"
}
