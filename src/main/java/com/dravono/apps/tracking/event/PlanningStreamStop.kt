package com.dravono.apps.tracking.event

import androidx.annotation.Keep

/**
 * Event triggered when a planning stream stops
 * @param eventId The ID of the event
 * @param planningId The ID of the planning
 * @param duration Duration of the stream
 */
@Keep
data class PlanningStreamStop(
    val eventId: String,
    val planningId: String,
    val duration: String
) : TrackingEvent {
    /**
     * Ends the stream that "planning_stream_start" opened. The duration is kept as a string with
     * no unit or format checked here.
     */
    override val type: String = "planning_stream_stop"
}
