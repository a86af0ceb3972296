/*
 * Records a field value chosen as a filter in an event view, typed bravano_view_filter.
 */
package com.dravono.apps.tracking.event

import androidx.annotation.Keep

@Keep
data class BravanoViewFilterEvent(
    val eventId: String,
    val eventViewId: String,
    val fieldValueId: String,
) : TrackingEvent {
    override val type = "bravano_view_filter"
}
