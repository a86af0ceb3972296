/*
 * Exposes only the selection-related parts of MapControl, so helpers can read and change the
 * selected location without holding the whole control.
 */
package com.quadarix.mapssdk;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Polygon;

/**
 * What MapControl lets its helpers do with the selected location.
 */
interface SelectionCallbacks {
    Polygon getSelectedPOIAreaPolygon();

    boolean isLocationUserSelectable(MPLocation location);

    void deselectLocation();

    void updateSelectedPOI(int floorIndex);

    /**
     * Every option is passed explicitly, so each caller must supply zoom, info-window and
     * camera-callback values even when it does not use them.
     */
    void selectLocation(MPLocation location, boolean zoomToMarker, boolean showInfoWindow, boolean isClicked, float maxDisplayZoom, int zoomHysteresis, GoogleMap.CancelableCallback cameraAnimationFinishCallback, boolean userTriggered);

    OnVenueFoundAtCameraTargetListener getOnVenueFoundListener();

    FloorSelectorManager getFloorSelectorManager();
}
