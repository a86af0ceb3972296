package com.dravono.apps.tracking.event

import androidx.annotation.Keep

/**
 * Event triggered when a product is shown/viewed
 * @param eventId The ID of the event
 * @param productId The ID of the product
 */
@Keep
data class ProductShowEvent(
    val eventId: String,
    val productId: String
) : TrackingEvent {
    /**
     * Fixed name for every product view. Only the event and product IDs tell one view from
     * another.
     */
    override val type: String = "product_show"
}
