package com.dravono.apps.tracking.event

import androidx.annotation.Keep

/**
 * Event triggered when a filter is selected from a plannings view
 * @param eventId The ID of the event
 * @param eventViewId The ID of the event view
 * @param fieldValueId The ID of the selected filter
 */
@Keep
data class PlanningsViewFilterEvent(
    val eventId: String,
    val eventViewId: String,
    val fieldValueId: String
) : TrackingEvent {
    /**
     * This shares the "plannings_view_" prefix with the planning search event. If the prefix
     * changes, change it in both places.
     */
    override val type: String = "plannings_view_filter"
}
