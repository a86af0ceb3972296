/*
 * Records a search query entered in an event view, typed bravano_view_search.
 */
package com.dravono.apps.tracking.event

import androidx.annotation.Keep

@Keep
data class BravanoViewQueryEvent(
    val eventId: String,
    val eventViewId: String,
    val query: String,
) : TrackingEvent {
    override val type = "bravano_view_search"
}
