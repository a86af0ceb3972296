package com.dravono.apps.tracking.event

import androidx.annotation.Keep

/**
 * Event triggered when a filter is selected from a people view
 * @param eventId The ID of the event
 * @param eventViewId The ID of the event view
 * @param fieldValueId The ID of the selected filter
 */
@Keep
data class PeopleViewFilter(
    val eventId: String,
    val eventViewId: String,
    val fieldValueId: String
) : TrackingEvent {
    /**
     * Fixed name for this event type, shared by every instance. A rename changes what gets
     * recorded, so existing records keep the old name.
     */
    override val type: String = "people_view_filter"
}
