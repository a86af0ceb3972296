/*
 * Routes Google Map callbacks and internal SDK events to the map controller, the selection logic
 * and optional app listeners. The google-prefixed adapter fields stay null until
 * registerGoogleListeners runs, and each adapter forwards to a private handler. Camera handlers
 * first report a stage code to mapCallbacks (0 started, 1 moving, 2 canceled, 3 idle), then call
 * every listener in the matching list. Marker and map clicks end in selectLocationInternal. Floor
 * picks travel from floorSelectorListener to floorSelectedListener to onFloorUpdate, which reads
 * and updates the shared MapViewState from stateCallbacks.
 */
package com.quadarix.mapssdk;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.quadarix.mapssdk.errors.MIError;

import java.util.ArrayList;
import java.util.List;

/** Abstracted methods for interaction with the underlying map event dispatcher. */
final class MapEventDispatcher {
    /**
     * Any sync result, error or not, is passed to doInitialMapControllerSetup through onInitError.
     */
    OnSyncDataReadyListener                 syncDataReadyListener = e -> onInitError(e);
    OnFloorSelectedListener                 floorSelectedListener = index -> onFloorUpdate(index);
    /**
     * Only successful positions are used: each is stored as the user position in the current map
     * state, while failure and start events are ignored.
     */
    OnPositionUpdateListener                positionUpdateListener = new OnPositionUpdateListener() {
        @Override
        public final void onPositionUpdate(PositionResult position) {
            stateCallbacks.getMapState().setUserPosition(position);
        }

        @Override
        public final void onPositionFailed(PositionProvider positionProvider) {
        }

        @Override
        public final void onPositioningStarted(PositionProvider positionProvider) {
        }
    };
    /**
     * Converts the selected Floor to its z index and hands it to floorSelectedListener, whose
     * default sends it to onFloorUpdate. The null check covers that field being cleared.
     */
    FloorSelectorManagerListener            floorSelectorListener = new FloorSelectorManagerListener() {
                                                                     @Override
                                                                     public final void onFloorSelected(Floor newFloor) {
                                                                         if (floorSelectedListener != null) {
                                                                             floorSelectedListener.onFloorSelected(newFloor.getZIndex());
                                                                         }
                                                                     }
                                                                 };
    OnVenueFoundAtCameraTargetListener      venueFoundListener;
    OnBuildingFoundAtCameraTargetListener   buildingFoundListener;
    OnLocationClusterClickListener          clusterClickListener;
    OnLoadingDataReadyListener              loadingDataListener;
    OnLocationSelectedListener              locationSelectedListener;
    /**
     * Not called directly on a click; it is passed into MapClickHandler along with the click
     * point.
     */
    OnMapClickListener                      mapClickListener;
    OnMapLongClickListener                  mapLongClickListener;
    GoogleMap.OnCameraIdleListener          cameraIdleListener;
    GoogleMap.OnCameraMoveListener          cameraMoveListener;
    GoogleMap.OnCameraMoveCanceledListener  cameraMoveCanceledListener;
    GoogleMap.OnCameraMoveStartedListener   cameraMoveStartedListener;
    GoogleMap.OnMarkerClickListener         markerClickListener;
    GoogleMap.OnMarkerDragListener          markerDragListener;
    GoogleMap.OnInfoWindowClickListener     infoWindowClickListener;
    GoogleMap.OnInfoWindowLongClickListener infoWindowLongClickListener;
    GoogleMap.OnInfoWindowCloseListener     infoWindowCloseListener;

    /**
     * Adapters built by registerGoogleListeners, null until it runs. Each forwards to a private
     * handler here, which then consults the matching app listener.
     */
    GoogleMap.OnMapClickListener            googleMapClickListener;
    GoogleMap.OnMapLongClickListener        googleMapLongClickListener;
    GoogleMap.OnMarkerClickListener         googleMarkerClickListener;
    GoogleMap.OnMarkerDragListener          googleMarkerDragListener;
    GoogleMap.OnInfoWindowClickListener     googleInfoWindowClickListener;
    GoogleMap.OnInfoWindowLongClickListener googleInfoWindowLongClickListener;
    GoogleMap.OnInfoWindowCloseListener     googleInfoWindowCloseListener;

    private List<OnFloorUpdateListener> floorUpdateListeners;
    /**
     * Each list is called in insertion order after mapCallbacks has been told about the camera
     * event, and null entries are skipped.
     */
    List<GoogleMap.OnCameraIdleListener>          cameraIdleListeners;
    List<GoogleMap.OnCameraMoveListener>          cameraMoveListeners;
    List<GoogleMap.OnCameraMoveStartedListener>   cameraMoveStartedListeners;
    List<GoogleMap.OnCameraMoveCanceledListener>  cameraMoveCanceledListeners;

    private  SelectionCallbacks selectionCallbacks;
    private MapCallbacks       mapCallbacks;

    StateCallbacks stateCallbacks;

    /**
     * Constructs a MapEventDispatcher instance and sets up all internal listeners
     * @param stateCbks the state callbacks
     * @param mapCbks the map controller callbacks
     * @param selCbks the selection callbacks
     */
    public MapEventDispatcher(StateCallbacks stateCbks, MapCallbacks mapCbks, SelectionCallbacks selCbks) {
        selectionCallbacks = selCbks;
        mapCallbacks = mapCbks;
        stateCallbacks = stateCbks;

        cameraIdleListeners        = new ArrayList<>();
        cameraMoveListeners        = new ArrayList<>();
        cameraMoveStartedListeners = new ArrayList<>();
        cameraMoveCanceledListeners = new ArrayList<>();

        floorUpdateListeners = new ArrayList<>();

    }

    private void onMapClick(LatLng point) {

        LogManager.getInstance().logEntry(AnalyticsEvent.create(LogDomain.MAP, Event.MAP_CLICKED));

        // Deselection runs before the null check, so even a click without a point clears the
        // current selection.
        selectionCallbacks.deselectLocation();

        if (point == null) {
            return;
        }

        stateCallbacks.getMapState().clickPosition = point;
        MapViewState mapState = stateCallbacks.getMapState();
        // The hit test runs on the location thread with the projection, current floor and visible
        // locations taken now. A hit comes back through scheduleLocationSelection.
        ThreadManager.postLocation(new MapClickHandler(mapState.clickPosition, mapState.googleMap.getProjection(), this::scheduleLocationSelection, stateCallbacks.getContext(), mapState.getCurrentFloor(), mapCallbacks.getLocationsInView(), mapClickListener));
    }

    private void onInfoWindowClick(Marker marker) {
        if (infoWindowClickListener != null) {
            infoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    private boolean onMarkerClick(com.google.android.gms.maps.model.Marker gmsMarker) {

        Object markerTagObj = gmsMarker.getTag();
        // Returning true tells Google Maps the click is consumed, so its default centering and
        // info window do not happen. A '<RRM>' marker with no registered listener falls through to
        // the location lookup below.
        if (markerTagObj != null && markerTagObj instanceof String) {
            String tagStr = (String) markerTagObj;

            switch (tagStr) {
                // Do not handle Miscellaneous Internal Marker Data markers
                case "-<MIBD>-":
                    return true;

                // Handle Route Render Marker
                case "<RRM>":
                    GoogleMap.OnMarkerClickListener googleMarkerClickListener = mapCallbacks.getMarkerClickListener(tagStr);
                    if (googleMarkerClickListener != null) {
                        googleMarkerClickListener.onMarkerClick(gmsMarker);
                        return true;
                    }
                    break;
            }
        }

        MPLocation location = mapCallbacks.getLocation(gmsMarker);

        // Location clusters
        if (location instanceof MPLocationCluster) {

            // Check if clusterClickListener is set. If so call and override default markerClickListener
            if (clusterClickListener != null) {
                // If the app listener returns false, handling continues to selectLocationInternal
                // at the end.
                if (clusterClickListener.onLocationClusterClick(gmsMarker, ((MPLocationCluster) location).locations)) {
                    return true;
                }
            } else {

                // Calculate the bounds for all cluster items and zoom-to those
                LatLngBounds.Builder builder  = LatLngBounds.builder();
                List<MPLocation> items = ((MPLocationCluster) location).getLocations();
                for (MPLocation item : items) {
                    builder.include(item.getLatLng());
                }

                LatLngBounds bounds = builder.build();
                if (bounds != null) {
                    // Zooms so that every cluster member fits, with 50 pixels of padding.
                    CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 50);
                    mapCallbacks.animateCamera(cu);
                    return true;
                }
            }
        }
        else if (markerClickListener != null) {
            if (location != null) {
                LocationView locationView = location.locationView;
                // The app listener is consulted only for fully opaque views with alpha exactly
                // 100. Other values skip it and go straight to selection.
                if (locationView != null && locationView.alpha == 100) {
                    if (markerClickListener.onMarkerClick(gmsMarker)) {
                        AnalyticsEvent an = AnalyticsEvent.create(LogDomain.MAP, Event.MAP_CLICKED);
                        an.addParameter("location_type", location.getType());
                        LogManager.getInstance().logEntry(an);
                        return true;
                    }
                }
            }
        }

        // Show info window if applicable
        if (location != null) {
            return selectLocationInternal(location, true);
        }

        // No location matches the marker, so false lets Google Maps apply its default marker
        // behavior.
        return false;

    }

    /**
     * Calling this again replaces all adapters with new instances. The drag adapter checks
     * markerDragListener at each event, so that listener can be set after registration.
     */
    final void registerGoogleListeners() {

        this.googleMapClickListener = (LatLng point) -> {
            onMapClick(point);
        };

        this.googleMapLongClickListener = (LatLng point) -> {
            onMapLongClick(point);
        };

        this.googleMarkerClickListener = (Marker marker) -> onMarkerClick(marker);

        this.googleMarkerDragListener = new GoogleMap.OnMarkerDragListener() {

            @Override
            public void onMarkerDrag(Marker marker) {
                if (markerDragListener != null) {
                    markerDragListener.onMarkerDrag(marker);
                }
            }

            @Override
            public void onMarkerDragEnd(Marker marker) {
                if (markerDragListener != null) {
                    markerDragListener.onMarkerDragEnd(marker);
                }
            }

            @Override
            public void onMarkerDragStart(Marker marker) {
                if (markerDragListener != null) {
                    markerDragListener.onMarkerDragStart(marker);
                }
            }
        };

        googleInfoWindowClickListener = (Marker marker) -> onInfoWindowClick(marker);

        googleInfoWindowLongClickListener = (Marker marker) -> onInfoWindowLongClick(marker);

        googleInfoWindowCloseListener = (Marker marker) -> {
            onInfoWindowClose(marker);
        };

        cameraMoveStartedListener = (int reason) -> onCameraMoveStarted(reason);
        cameraMoveListener = () -> onCameraMove();
        cameraMoveCanceledListener = () -> onCameraMoveCanceled();
        cameraIdleListener = () -> onCameraIdle();

    }

    private void onCameraMoveCanceled() {
        // Stage code 2 marks a cancelled move; the controller is updated before app listeners run.
        mapCallbacks.updateFromCameraEvent(2, 0);

        if (cameraMoveCanceledListeners != null) {
            for (GoogleMap.OnCameraMoveCanceledListener l : cameraMoveCanceledListeners) {
                if (l != null) {
                    l.onCameraMoveCanceled();
                }
            }
        }
    }

    private void notifyLoadingDataReady(MIError error) {

        if (loadingDataListener != null) {
            loadingDataListener.onLoadingDataReady(error);
            // Delivery happens once: the listener is cleared after its call, so later
            // notifications do nothing until a new one is assigned.
            loadingDataListener = null;
        }
    }

    /**
     * Serves as the hit callback of MapClickHandler. It only posts the selection and returns false
     * at once, so the result does not reflect whether selection happened.
     */
    private boolean scheduleLocationSelection(MPLocation location) {
        ThreadManager.postCustom(() -> {
            selectLocation(location);
        });

        return false;
    }

    private void onMapLongClick(LatLng point) {

        if (mapLongClickListener != null) {
            mapLongClickListener.onMapLongClick(point);
        }
    }

    private void selectLocation(MPLocation location) {
        selectLocationInternal(location,false);
    }

    private void onInfoWindowClose(Marker marker) {
        if (infoWindowCloseListener != null) {
            infoWindowCloseListener.onInfoWindowClose(marker);
        }
    }

    private void onInfoWindowLongClick(Marker marker) {
        if (infoWindowLongClickListener != null) {
            infoWindowLongClickListener.onInfoWindowLongClick(marker);
        }
    }

    private boolean selectLocationInternal(MPLocation loc, boolean considerAlpha) {
        boolean isCluster      = (loc instanceof MPLocationCluster);
        // Only clusters and user-selectable locations are handled; anything else returns false and
        // is not logged.
        boolean isUserSelectable = selectionCallbacks.isLocationUserSelectable(loc);

        if (isCluster || isUserSelectable) {


            // Track selection event
            if (loc != null) {
                AnalyticsEvent an = AnalyticsEvent.create(LogDomain.MAP, Event.MAP_CLICKED);
                an.addParameter("location_type", loc.getType());
                LogManager.getInstance().logEntry(an);
            }

            // From a marker click, a fully transparent view with alpha 0 consumes the click
            // without selecting anything. Selections from map clicks skip this check.
            if (considerAlpha && loc != null) {
                LocationView locationView = loc.locationView;
                if (locationView != null && locationView.alpha == 0) {
                    return true;
                }
            }

            // Clusters get zoom 21 and never show the selector view; other locations pass zoom 0
            // and follow showInfoWindowOnClick. For example, a cluster produces
            // selectLocation(loc, true, false, false, 21, 0, null, true).
            float zoomValue = (isCluster) ? 21 : 0;
            boolean showSelectorView = (isCluster) ? false : stateCallbacks.getMapAttributes().showInfoWindowOnClick;

            selectionCallbacks.selectLocation(loc, true, false, showSelectorView, zoomValue, 0, null, true);

            return true;
        }

        return false;
    }

    private void onCameraMoveStarted(int reason) {
        // Stage code 0 passes on the move reason from Google Maps, and the same reason goes to
        // each listener.
        mapCallbacks.updateFromCameraEvent(0, reason);

        if (cameraMoveStartedListeners != null) {
            for (GoogleMap.OnCameraMoveStartedListener l : cameraMoveStartedListeners) {
                if (l != null) {
                    l.onCameraMoveStarted(reason);
                }
            }
        }
    }

    private void onCameraIdle() {
        // Stage code 3 marks the camera coming to rest.
        mapCallbacks.updateFromCameraEvent(3, 0);

        if (cameraIdleListeners != null) {
            for (GoogleMap.OnCameraIdleListener l : cameraIdleListeners) {
                if (l != null) {
                    l.onCameraIdle();
                }
            }
        }
    }
    
    private void onCameraMove() {
        // Stage code 1 is sent for each move callback.
        mapCallbacks.updateFromCameraEvent(1, 0);

        if (cameraMoveListeners != null) {
            for  (GoogleMap.OnCameraMoveListener l : cameraMoveListeners) {
                if (l != null) {
                    l.onCameraMove();
                }
            }
        }
    }

    private void onInitError(MIError error) {
        mapCallbacks.doInitialMapControllerSetup(error);
    }

    final void addFloorUpdateListener(OnFloorUpdateListener listener) {
        // Added through Utils.addToList, and onFloorUpdate calls each entry.
        Utils.addToList(floorUpdateListeners, listener);
    }

    final void notifyLoadingDataLater(MIError error) {
        if (loadingDataListener != null) {
            // Skipped when there is no context. When the post runs, notifyLoadingDataReady checks
            // the listener again, since it may have been cleared by then.
            if (stateCallbacks.getContext() != null) {
                ThreadManager.postCustom(() -> notifyLoadingDataReady(error));
            }
        }
    }

    private void onFloorUpdate(int floorIndex) {
        if (TileManager.initialized) {
            // The floor index is also given to TileManager as its zoom level, but only once
            // TileManager is initialized.
            TileManager.getInstance().setZoomLevel(floorIndex);
        }

        boolean isFloorChange = false;
        MapViewState mapState = stateCallbacks.getMapState();

        // Floor listeners are called before the null check on mapState; without a map state they
        // get no building.
        for (OnFloorUpdateListener l : floorUpdateListeners) {
            l.onFloorUpdate(mapState != null ? mapState.building : null, floorIndex);
        }

        if (mapState == null) {
            return;
        }

        // A change is any index that differs from the stored floorLimit; for example, floorLimit 1
        // and index 2 lead to updateMap(true).
        if (mapState.floorLimit != floorIndex) {
            isFloorChange = true;
        }

        mapCallbacks.updateMap(isFloorChange);

        // floorLimit is set from the state's current floor after updateMap, not from floorIndex,
        // so the next comparison uses whatever floor the state then reports.
        stateCallbacks.getMapState().floorLimit = mapState.getCurrentFloor();
    }
}
