/*
 * Lists what MapControl exposes to its helpers. It covers lookups from a marker to its location,
 * the camera position and the visible locations, plus requests to animate the camera, refresh or
 * update the map, and update marker visibility. Helpers depend only on this interface, not on
 * MapControl itself.
 */
package com.quadarix.mapssdk;

import android.util.SparseArray;
import android.view.View;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.quadarix.mapssdk.errors.MIError;

import java.util.List;

/**
 * What MapControl lets its helpers do with the map.
 */
interface MapCallbacks {
    void getCurrentVenueAtCameraTarget(OnVenueFoundAtCameraTargetListener callback);

    MPLocation getLocation(Marker marker);

    View getView();

    CameraPosition getMapCameraCurrentPosition();

    void updateFromCameraEvent(int what, int delayMS);

    boolean refreshMap(int flag);

    void animateCamera(CameraUpdate cameraUpdate);

    boolean canUpdateMarkersOnTheMap();

    void updateVisibilityOfSelection();

    void doInitialMapControllerSetup(MIError error);

    void updateMap(boolean updateLocations);

    List<MPLocation> getCurrentVisibleLocations();

    SparseArray<MPLocation> getLocationsInView();

    GoogleMap.OnMarkerClickListener getMarkerClickListener(String locationId);
}
