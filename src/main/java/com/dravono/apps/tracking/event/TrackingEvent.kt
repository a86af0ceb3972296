package com.dravono.apps.tracking.event

/**
 * One tracked action; [type] names it in the JSON body sent to the tracking API.
 */
interface TrackingEvent {
    val type: String
}
