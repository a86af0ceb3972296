package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

/**
 * Receives the bounds of the locations shown after a map update (null when none) and the locations left stale.
 */
interface OnUpdateMapLocationsReady {
    void onUpdateMapLocationsReady(LatLngBounds bounds, List<MPLocation> staleLocations);
}
