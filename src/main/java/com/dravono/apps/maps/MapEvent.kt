/*
 * Events a map screen can emit: move to bounds, open an exhibitor, select a location with or
 * without animation, or dismiss.
 */
package com.dravono.apps.maps

import com.google.android.gms.maps.model.LatLngBounds
import com.quadarix.mapssdk.MPLocation

sealed class MapEvent {
    data class MoveMapEvent(val viewBounds: LatLngBounds) : MapEvent()
    data class StartExhibitorScreen(val exhibitorId: String, val eventId: String) : MapEvent()
    data class SelectPLace(val animate: Boolean, val location: MPLocation) : MapEvent()

    object Dismiss : MapEvent()
}
