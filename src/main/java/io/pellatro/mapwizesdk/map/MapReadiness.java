package io.pellatro.mapwizesdk.map;

import com.mapbox.mapboxsdk.maps.l_2;
import com.mapbox.mapboxsdk.maps.m_2;

class MapReadiness {

    /**
     * True until the map and its style exist, and also once the view reports true from v. Callers
     * skip all work in that case.
     */
    static boolean isMapNotReady(l_2 mapView, m_2 mapboxMap) {
        return mapboxMap == null ||
                mapboxMap.w() == null ||
                mapView == null ||
                mapView.v();
    }
}
