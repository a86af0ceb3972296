/*
 * Selection runs through selectLocation. It hides the previous info window, drops the old outline,
 * records the location in the shared MapViewState and moves the floor selector when the location
 * is on another floor. It can then animate the camera, draw an outline from the first ring of a
 * polygon geometry, open the info window and notify the listener. The manager reaches map state
 * and listeners only through the three callback interfaces it is built with, and it owns the
 * FloorSelectorManager and the outline polygon.
 */
package com.quadarix.mapssdk;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.List;

/**
 * The selected location of a MapControl: selecting moves the floor selector to its floor, can move
 * the camera to it and show its info window, and outlines its area with the highlight style; the
 * app's OnLocationSelectedListener hears each change. Also follows the venue and building at the
 * camera target.
 */
final class LocationSelectionManager {
    final StateCallbacks stateCallbacks;
    final MapCallbacks mapCallbacks;
    final ListenerCallbacks listenerCallbacks;
    final FloorSelectorManager floorSelectorManager = new FloorSelectorManager();
    /**
     * The only polygon this class draws; it is removed before each new selection, so at most one
     * outline stays on the map.
     */
    Polygon selectedPOIAreaPolygon;

    /**
     * A method reference kept in a field and handed to whatever detects the venue at the camera
     * target; it leads to onVenueFound.
     */
    final OnVenueFoundAtCameraTargetListener onVenueFoundListener = this::onVenueFound;

    LocationSelectionManager(StateCallbacks stateCallbacks, MapCallbacks mapCallbacks, ListenerCallbacks listenerCallbacks) {
        this.stateCallbacks = stateCallbacks;
        this.mapCallbacks = mapCallbacks;
        this.listenerCallbacks = listenerCallbacks;
    }

    void selectFloor(int zIndex) {
        floorSelectorManager.selectFloor(zIndex, true);
    }

    void selectLocation(MPLocation location, boolean zoomToMarker, boolean showInfoWindow, boolean isClicked, float maxDisplayZoom, int zoomHysteresis, GoogleMap.CancelableCallback cameraAnimationFinishCallback, boolean userTriggered) {
        // A null location means deselect.
        if (location == null) {
            deselectLocation();
            return;
        }
        MapViewState mapState = stateCallbacks.getMapState();
        // Only a different location's window is hidden; when the same location is selected again,
        // its window is left to the showInfoWindow step.
        if (mapState.selectedLocation != null && mapState.selectedLocation != location) {
            mapState.selectedLocation.hideInfoWindow();
        }
        removeAreaPolygon();
        mapState.setSelectedLocation(location);

        // Outdoor locations leave the floor as it is; notify=true makes the change reach the floor
        // listener as if the user had picked it.
        if (location.isInsideABuilding() && location.getFloor() != floorSelectorManager.getCurrentFloor()) {
            floorSelectorManager.selectFloor(location.getFloor(), true);
        }

        GoogleMap map = mapState.googleMap;
        if (map != null) {
            if (zoomToMarker && location.getLatLng() != null) {
                // Zooms in no further than maxDisplayZoom (when given), and not at all while the
                // camera is already within zoomHysteresis levels of it.
                float zoom = mapState.getZoom();
                // Example: at zoom 14 with maxDisplayZoom 19 and hysteresis 2, |14-19| = 5 > 2, so
                // the camera goes to 19; at zoom 18 the difference of 1 keeps 18. A maxDisplayZoom
                // of 0 keeps the current zoom and only pans.
                if (maxDisplayZoom > 0 && Math.abs(zoom - maxDisplayZoom) > zoomHysteresis) {
                    zoom = maxDisplayZoom;
                }
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(location.getLatLng(), zoom), cameraAnimationFinishCallback);
            }
            IndoorsLocationHighlight highlight = stateCallbacks.getMapAttributes().highlight;
            Geometry geometry = location.getGeometry();
            // An outline is drawn only for a click on a polygon geometry, and only its first ring
            // is added, so the polygon is drawn without holes.
            if (isClicked && highlight.enabled && geometry instanceof PolygonGeometry) {
                List<List<LatLng>> rings = ((PolygonGeometry) geometry).getGMSPath();
                if (!rings.isEmpty()) {
                    selectedPOIAreaPolygon = map.addPolygon(new PolygonOptions().addAll(rings.get(0)));
                    // refresh finds the polygon through its own selection callbacks and applies
                    // the highlight colours, width and visibility to it.
                    highlight.refresh();
                }
            }
        }
        if (showInfoWindow) {
            location.showInfoWindow();
        }
        OnLocationSelectedListener listener = listenerCallbacks.getOnLocationSelectedListener();
        if (listener != null) {
            listener.onLocationSelected(location);
        }
    }

    void deselectLocation() {
        MapViewState mapState = stateCallbacks.getMapState();
        MPLocation selected = mapState.selectedLocation;
        removeAreaPolygon();
        // The outline is removed even when nothing is selected; the listener hears null only when
        // a location was selected.
        if (selected == null) {
            return;
        }
        selected.hideInfoWindow();
        mapState.setSelectedLocation(null);
        OnLocationSelectedListener listener = listenerCallbacks.getOnLocationSelectedListener();
        if (listener != null) {
            listener.onLocationSelected(null);
        }
    }

    /**
     * Selects again the selected location if it is the one with this index, so its outline and
     * info window follow its new data.
     */
    void selectPoi(int floorIndex) {
        MPLocation selected = stateCallbacks.getMapState().selectedLocation;
        if (selected != null && selected.floorIndex == floorIndex) {
            // Selects again without moving the camera or opening the info window; the outline is
            // redrawn only if one was shown, because isClicked takes whether the polygon exists.
            selectLocation(selected, false, false, selectedPOIAreaPolygon != null, 0f, 0, null, false);
        }
    }

    private void removeAreaPolygon() {
        if (selectedPOIAreaPolygon != null) {
            selectedPOIAreaPolygon.remove();
            selectedPOIAreaPolygon = null;
        }
    }

    private void onVenueFound(Venue venue) {
        MapViewState mapState = stateCallbacks.getMapState();
        mapState.venue = venue;
        Building building = null;
        BuildingCollection buildings = QuadaRix.getBuildings();
        // The building at the camera target is looked up only when a venue was found, buildings
        // have loaded and a map exists; otherwise the building is cleared.
        if (venue != null && buildings != null && mapState.googleMap != null) {
            building = buildings.getBuilding(mapState.googleMap.getCameraPosition().target);
        }
        mapState.setBuilding(building);
        // The same building goes to the floor selector, which keeps the current floor if this
        // building has it.
        floorSelectorManager.setBuilding(building);
        // The app's own venue listener is called after the internal state and the floor selector
        // are updated, so it sees them already changed.
        OnVenueFoundAtCameraTargetListener appListener = mapState.mapControl.listeners.venueFoundListener;
        if (appListener != null) {
            appListener.onVenueFoundAtCameraTargetListener(venue);
        }
    }
}
