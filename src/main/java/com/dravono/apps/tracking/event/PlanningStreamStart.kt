package com.dravono.apps.tracking.event

import androidx.annotation.Keep

/**
 * Event triggered when a planning stream starts
 * @param eventId The ID of the event
 * @param planningId The ID of the planning
 */
@Keep
data class PlanningStreamStart(
    val eventId: String,
    val planningId: String
) : TrackingEvent {
    /**
     * Paired with "planning_stream_stop" for the same event and planning IDs. The two names have
     * to stay in step.
     */
    override val type: String = "planning_stream_start"
}
