package com.dravono.apps.tracking.event

import androidx.annotation.Keep

/**
 * Event triggered when a user performs a search query on a products view
 * @param eventId The ID of the event
 * @param eventViewId The ID of the event view
 * @param query The search query text
 */
@Keep
data class ProductsViewQueryEvent(
    val eventId: String,
    val eventViewId: String,
    val query: String
) : TrackingEvent {
    /**
     * Uses "search" rather than "query", like the people and plannings views. The class name and
     * the recorded name differ on purpose.
     */
    override val type: String = "products_view_search"
}
