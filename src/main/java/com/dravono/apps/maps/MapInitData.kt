/*
 * Start data for the map: a venue id plus an optional exhibitor id.
 */
package com.dravono.apps.maps

data class MapInitData (
    val venueId: String,
    val exhibitorId: String?
)
