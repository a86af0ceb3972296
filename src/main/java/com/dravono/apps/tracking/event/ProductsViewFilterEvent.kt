package com.dravono.apps.tracking.event

import androidx.annotation.Keep

/**
 * Event triggered when a filter is selected from a products view
 * @param eventId The ID of the event
 * @param eventViewId The ID of the event view
 * @param fieldValueId The ID of the selected filter
 */
@Keep
data class ProductsViewFilterEvent(
    val eventId: String,
    val eventViewId: String,
    val fieldValueId: String
) : TrackingEvent {
    /**
     * Follows the "<view>_view_filter" pattern that people and plannings also use. The names must
     * stay unique across all event classes.
     */
    override val type: String = "products_view_filter"
}
