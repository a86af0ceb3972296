/*
 * Tracks the view side of one MapControl: the GoogleMap with its camera and projection, the
 * selected location, the current building and the user position, plus change flags read elsewhere.
 * setMap must receive a map before the camera, projection and bounds methods are used, because
 * they read googleMap and projection directly. A user position is stored at once, but it is
 * applied to the floor selector and controller through ThreadManager.postCustom.
 */
package com.quadarix.mapssdk;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;

import java.util.ArrayList;
import java.util.List;

class MapViewState {

    static final String TAG = "bq";

    MapControl          mapControl;
    GoogleMap           googleMap;
    MPLocation          selectedLocation;
    LatLng              cameraTarget;
    Building            building;
    Venue               venue;
    boolean             cameraMoved;
    boolean             floorChanged;
    boolean             zoomChanged;
    boolean             tiltChanged;
    boolean             bearingChanged;
    boolean             boundsChanged;
    float               zoomLevel;
    boolean             locationsChanged;
    boolean             clusteringEnabled;
    PositionResult      userPosition;
    CameraPosition      cameraPosition;
    Projection projection;
    List<MPLocationCluster> clusters = new ArrayList<>();
    List<MPLocation>    visibleLocations;
    int                 floorLimit;
    LatLng              clickPosition;
    boolean             autoFollowPosition;
    boolean             trackingPosition;
    boolean             userPositionShown;

    MapViewState(MapControl pMapControl) {
        this.mapControl = pMapControl;
        this.visibleLocations = new ArrayList<>();
        this.floorLimit = Integer.MAX_VALUE;
    }

    /**
     * A null map only clears the field. A non-null map at once refreshes the cached camera
     * position and projection, applies the bundled style when a context is available, and turns
     * off the map toolbar and indoor level picker.
     */
    public final void setMap(GoogleMap googleMap) {

        this.googleMap = googleMap;

        if (googleMap != null) {

            updateCameraPosition();
            updateProjection();

            Context context = mapControl.getContextOrNull();
            if (context != null) {
                this.googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.misdk_map_style));
            }

            UiSettings settings = googleMap.getUiSettings();
            settings.setMapToolbarEnabled(false);
            settings.setIndoorLevelPickerEnabled(false);
        }
    }

    final float getZoom() {
        if (cameraPosition != null) {
            return cameraPosition.zoom;
        }
        // Until a camera position has been read, zoom defaults to 15.
        return 15.0f;
    }

    /**
     * Needs a non-null googleMap; a call before setMap has stored one throws NullPointerException.
     */
    final void updateCameraPosition() {
        this.cameraPosition = this.googleMap.getCameraPosition();
    }

    final void updateProjection() {
        this.projection = googleMap.getProjection();
    }

    final LatLngBounds getVisibleBounds() {

        LatLngBounds bounds = null;
        try {
            // Returns null when the projection throws IllegalStateException, so callers must
            // handle null bounds.
            bounds = projection.getVisibleRegion().latLngBounds;
        }
        catch (IllegalStateException e) {
            dbglog.LogW(TAG, "IllegalStateException caught: " + e.getMessage());
        }
        return bounds;
    }

    private void notifyPositionChanged(PositionResult position) {

        if (mapControl.getContextOrNull() == null) {
            return;
        }

        // Without a map, the position is only stored by setUserPosition and not shown.
        if (googleMap != null) {

            ThreadManager.postCustom(() -> applyUserPosition(position));
        }
    }

    private void applyUserPosition(PositionResult position) {

        // floor starts at Integer.MAX_VALUE but is passed on only when the position has a floor; a
        // null position or one without a floor sends 0 to the selector.
        int     floor = Integer.MAX_VALUE;
        boolean hasFloor;

        boolean hasPosition = position != null;

        if (hasPosition) {
            hasFloor = position.hasFloor();
            if (hasFloor) {
                floor = position.getFloor();
            }
        } else {
            hasFloor = false;
            floor = 0;
        }

        FloorSelectorInterface floorSelector = mapControl.selection.floorSelectorManager.floorSelector;
        if (floorSelector != null) {
            floorSelector.setUserPositionFloor(hasFloor ? floor : 0);
        }

        // showPosition is called even when the position is null.
        mapControl.controller.showPosition(position);
    }

    /**
     * Reselecting the same location leaves its animation running and starts it again; passing null
     * stops the current animation and clears the selection.
     */
    final void setSelectedLocation(MPLocation location) {
        if (location != null) {
            if (this.selectedLocation != null && this.selectedLocation != location) {
                this.selectedLocation.setAnimated(false, false);
            }
            this.selectedLocation = location;
            // Starting animation on a newly selected location first stops the previous one's
            // animation.
            this.selectedLocation.setAnimated(true, false);
        }
        else {
            if (this.selectedLocation != null) {
                this.selectedLocation.setAnimated(false, false);
            }
            this.selectedLocation = null;
        }
    }

    final int getCurrentFloor() {
        return mapControl.selection.floorSelectorManager.getCurrentFloor();
    }

    final void setBuilding(Building building) {

        // A null building compares as the empty id: null to null fires nothing, A to B reports B,
        // and B to null reports null.
        String  newBuildingId = building != null ? building.getId() : "";
        String  oldBuildingId = this.building != null ? this.building.getId() : "";

        // The field is updated before the comparison, so a different object with the same id still
        // replaces the stored building, without a callback.
        this.building = building;

        if (newBuildingId.equals(oldBuildingId)) {
            return ;
        }

        OnBuildingFoundAtCameraTargetListener listener = mapControl.listeners.buildingFoundListener;
        if (listener != null) {
            listener.onBuildingFoundAtCameraTargetListener(building);
        }
    }

    final void setUserPosition(PositionResult userPosition) {
        this.userPosition = userPosition;
        notifyPositionChanged(userPosition);
    }
}
