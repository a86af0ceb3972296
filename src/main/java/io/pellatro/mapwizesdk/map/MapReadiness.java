package io.pellatro.mapwizesdk.map;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

class MapReadiness {

    /**
     * True until the map and its style exist, and also once the view is destroyed. Callers
     * skip all work in that case.
     */
    static boolean isMapNotReady(MapView mapView, MapboxMap mapboxMap) {
        return mapboxMap == null ||
                mapboxMap.getStyle() == null ||
                mapView == null ||
                mapView.isDestroyed();
    }
}
