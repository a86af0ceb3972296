package com.quadarix.mapssdk;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.TileOverlay;
import com.quadarix.livesdk.MPLiveTopic;
import com.quadarix.mapssdk.errors.MIError;
import com.quadarix.mapssdk.errors.QuadaRixException;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * In order to display QuadaRix data on Google Maps, your application must create an instance
 * of the MapControl class. The MapControl object coordinates the bridge between the Google Maps
 * SDK and the QuadaRix SDK. You need a reference to this object in order to interact with the map.
 */
public final class MapControl { //NOSONAR

    /**
     * Annotation indicating the possible values of the cache scheme parameter in 'setCacheScheme'.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Deprecated
    public @interface TileCacheScheme {}

    /**
     * No tile caching.
     * Use {@link MapControl#setCacheScheme(int)} to change cache scheme
     */
    @Deprecated
    public static final int TILE_CACHESCHEME_NONE = 0;
    /**
     * Temporary tile caching.
     * Use {@link MapControl#setCacheScheme(int)} to change cache scheme
     */
    @Deprecated
    public static final int TILE_CACHESCHEME_TEMPORARY = 1;

    /**
     * Persistent tile caching.
     * Use {@link MapControl#setCacheScheme(int)} to change cache scheme
     */
    @Deprecated
    public static final int TILE_CACHESCHEME_PERSISTENT = 2;
    /**
     * Offline tile caching.
     * Use {@link MapControl#setCacheScheme(int)} to change cache scheme
     */
    @Deprecated
    public static final int TILE_CACHESCHEME_OFFLINE = 3;



    /**
     * The supported floor tile image sizes.
     * <p>Use {@link MapControl#setTileSize(int)} to set tile size.</p>
     */
    @Retention(RetentionPolicy.SOURCE)
    @Deprecated
    public @interface FloorTileSize {}

    /**
     * Floor Tile Size - (1x1)
     */
    @Deprecated
    public static final int TILE_SIZE_X1 = 256;
    /**
     * Floor Tile Size - (2x2)
     */
    @Deprecated
    public static final int TILE_SIZE_X2 = 512;

    static final String TAG;

    static {
        NativeLibraryLoader.load("micommon");
        TAG = MapControl.class.getSimpleName();
    }

    private WeakReference<Context> contextRef;
    MapViewState mapState;
    MapControlState mapAttributes;
    MapEventDispatcher listeners;
    DisplayRuleManager displayRules;
    LocationSelectionManager selection;
    LocationMapRenderer controller;
    private LiveLocationController liveData;
    private QuadaRix quadaRix;
    private long creationTime;

    /**
     * @param context the context value to create this MapControl with
     */
    public MapControl(Context context) {
        // When QuadaRix is not initialized, the callback throws, so no field below is assigned
        // and the instance is never registered.
        if (Preconditions.checkInitializedOrNotify(MapControl::throwNotInitialized)) {
            // Every later step touches map objects and shared SDK lists, so construction is
            // confined to the main thread.
            Preconditions.checkMainThread();
            // The context is held weakly so this instance does not keep an Activity alive;
            // getContextOrNull returns null once it has been collected.
            contextRef = new WeakReference<>(context);
            mapState = new MapViewState(this);
            mapAttributes = new MapControlState(this);
            quadaRix = QuadaRix.peekInstance();
            // The callback objects are instance fields initialized before the constructor body
            // runs, so they are already non-null when passed to the collaborators here.
            listeners = new MapEventDispatcher(stateCallbacks, mapCallbacks, selectionCallbacks);
            displayRules = new DisplayRuleManager();
            selection = new LocationSelectionManager(stateCallbacks, mapCallbacks, listenerCallbacks);
            controller = new LocationMapRenderer(stateCallbacks, listenerCallbacks, selectionCallbacks);

            // Recorded once per instance; onPause measures view ages against this time.
            creationTime = System.currentTimeMillis();

            // The shared list is created lazily and set back to null by onDestroy when the last
            // instance is removed.
            if (quadaRix.mapControls == null) {
                quadaRix.mapControls = new ArrayList<>();
            }

            // Registration is the last step, so an instance is only listed once all its
            // collaborators exist.
            if (!quadaRix.mapControls.add(this)) {
                throw new QuadaRixException("ERROR: This instance has already been registered, it will not be initialized");
            }
        }
    }

    /**
     * This method currently does nothing.
     */
    public void unbindFromMap() {
    }

    /**
     * Set the GoogleMap instance this MapControl controls
     *
     * @param googleMap the google map the MapControl is bound to
     * @param mapContainer the view which google map is bound to
     */
    public void setGoogleMap(GoogleMap googleMap, View mapContainer) {
        // Binding is one-time: once either the map or the container is set, later calls return
        // without changing anything until onDestroy clears them.
        Preconditions.checkMainThread();
        if (mapState.googleMap != null || controller.mapContainer != null) {
            return;
        }

        if (LocalRoutingProvider.logEnabled) {
            LocalRoutingProvider.map = googleMap;
        }

        String apiKey = QuadaRix.getAPIKey();

        // A new TileManager replaces the shared static instance, so the most recently bound
        // MapControl owns tile rendering; onDestroy clears it again.
        TileManager tileManager = new TileManager();
        TileManager.instance = tileManager;
        tileManager.map = googleMap;
        tileManager.basePath = apiKey;
        // The initialized flag is set only after the map and key are assigned, since other methods
        // check the flag before using the instance.
        TileManager.initialized = true;

        // All Google Maps events are routed through the dispatcher; onDestroy sets each of these
        // back to null on the same map.
        googleMap.setOnMapClickListener(listeners.googleMapClickListener);
        googleMap.setOnMapLongClickListener(listeners.googleMapLongClickListener);
        googleMap.setOnMarkerClickListener(listeners.googleMarkerClickListener);
        googleMap.setOnMarkerDragListener(listeners.googleMarkerDragListener);
        googleMap.setOnInfoWindowClickListener(listeners.googleInfoWindowClickListener);
        googleMap.setOnInfoWindowLongClickListener(listeners.googleInfoWindowLongClickListener);
        googleMap.setOnInfoWindowCloseListener(listeners.googleInfoWindowCloseListener);

        googleMap.setOnCameraMoveStartedListener(listeners.cameraMoveStartedListener);
        googleMap.setOnCameraMoveListener(listeners.cameraMoveListener);
        googleMap.setOnCameraMoveCanceledListener(listeners.cameraMoveCanceledListener);
        googleMap.setOnCameraIdleListener(listeners.cameraIdleListener);

        // Google's own indoor and 3D building layers are turned off so they do not draw over the
        // QuadaRix floor plans.
        googleMap.setIndoorEnabled(false);
        googleMap.setBuildingsEnabled(false);

        // The map is stored before the container is set so that the renderer can read it through
        // the state callbacks.
        mapState.setMap(googleMap);

        controller.setMapView(mapContainer);

        // A watermark requested before a container existed is applied only now that the container
        // is known.
        controller.applyPendingWatermark();
    }

    /**
     * Bind this MapControl with a Google Maps instance and `start` rendering on it.
     * @deprecated Use {@link #setGoogleMap(GoogleMap, View)} instead.
     */
    @Deprecated
    public void bindToMap(GoogleMap googleMap, View mapContainer) {
        // Same one-time rule as setGoogleMap, but no listeners or TileManager are set up here.
        Preconditions.checkMainThread();
        if (mapState.googleMap == null && controller.mapContainer == null) {
            if (LocalRoutingProvider.logEnabled) {
                LocalRoutingProvider.map = googleMap;
            }
            mapState.setMap(googleMap);
            controller.setMapView(mapContainer);
            controller.applyPendingWatermark();
        }
    }

    /**
     * Initializes the MapControl with a data loading listener.
     * @param listener The listener that will be called when the MapControl has completed loading
     *                 data from the SDK and synchronizing contents from the QuadaRix server.
     */
    public void init(OnLoadingDataReadyListener listener) {
        // The listener is stored first so that every early exit below can report through it and
        // then release it.
        listeners.loadingDataListener = listener;

        // If QuadaRix is not ready, developer mode throws from the callback; otherwise the
        // listener gets error code 20 and init stops.
        if (!Preconditions.checkInitializedOrNotify(MapControl::ensureInitialized)) {
            if (listeners.loadingDataListener != null) {
                listeners.loadingDataListener.onLoadingDataReady(new MIError(20,
                        "MapControl.init() was called before calling QuadaRix.initialize() or after QuadaRix.onApplicationTerminate() was called"));
                listeners.loadingDataListener = null;
            }
            return;
        }

        Preconditions.checkMainThread();

        // Controller states 0 to 7 map to the names listed below; anything from 2 (synchronizing)
        // upward means init already ran or is running.
        int controllerState = controller.getState();

        // Only the not initialized, not synchronized and sync failed states (0, 1, 3) allow init
        if (controllerState != 0
                && controllerState != 1
                && controllerState != 3) {

            if (dbglog.isDeveloperMode()) {
                String stateName = "";
                if (dbglog.isDeveloperMode()) {
                    switch (controllerState) {
                        case 0:
                            stateName = "STATE_NOT_INITIALIZED";
                            break;
                        case 1:
                            stateName = "STATE_DATA_NOT_SYNCHRONIZED";
                            break;
                        case 2:
                            stateName = "STATE_DATA_SYNCHRONIZING";
                            break;
                        case 3:
                            stateName = "STATE_DATA_SYNC_FAILED";
                            break;
                        case 4:
                            stateName = "STATE_MAP";
                            break;
                        case 5:
                            stateName = "STATE_NAVIGATION";
                            break;
                        case 6:
                            stateName = "STATE_SEARCH";
                            break;
                        case 7:
                            stateName = "STATE_RENDER_ROUTE";
                            break;
                        default:
                            break;
                    }
                }
                dbglog.LogE(TAG, " MapControl.init() was called while in an invalid state: " + stateName);
            }
            // A rejected call reports error 20 once and drops the listener so it cannot be called
            // again later.
            if (listeners.loadingDataListener != null) {
                listeners.loadingDataListener.onLoadingDataReady(new MIError(20,
                        "MapControl.init() was called while in an invalid state"));
                listeners.loadingDataListener = null;
            }

            return;
        }

        QuadaRix quadaRix = QuadaRix.getInstance();
        LocationsUpdatedListener locationsListener = controller.locationsListener;
        if (quadaRix.locationsListeners == null) {
            quadaRix.locationsListeners = new ArrayList<>(2);
        }
        // Remove then add keeps exactly one entry for this controller's listener when init is
        // called more than once.
        quadaRix.locationsListeners.remove(locationsListener);
        quadaRix.locationsListeners.add(locationsListener);

        boolean syncCalled = QuadaRix.hasSynchronizeContentBeenCalled();
        boolean isSyncRunning = QuadaRix.isSynchronizingContent() || QuadaRix.isInitializing();

        // When a sync is in progress the controller joins it as a listener instead of starting a
        // second one.
        if (isSyncRunning || syncCalled) {
            if (isSyncRunning) {
                controller.setState(2);
                QuadaRix.getInstance().addSyncListener(listeners.syncDataReadyListener);
            }
            // Data sync is running or has already run
            mapCallbacks.doInitialMapControllerSetup(null);
        }
        else if (quadaRix.isTerminating() || getContextOrNull() == null || mapState.bearingChanged) {
            listeners.notifyLoadingDataLater(new MIError(20));
        }
        else {
            // State 2 is set before starting the sync so a second init call in the meantime is
            // rejected by the state check.
            controller.setState(2);
            QuadaRix.getInstance().synchronizeContentInternal(listeners.syncDataReadyListener);
        }
    }

    /**
     * Unbind this MapControl from the map and release its resources.
     */
    /**
     * @return true once onDestroy has run
     */
    final boolean isDestroyed() {
        return mapState.bearingChanged;
    }

    public void onDestroy() {

        LogManager.getInstance().finishPackage();

        // This flag marks the instance as destroyed; init and doInitialMapControllerSetup both
        // stop when it is set.
        mapState.bearingChanged = true;

        MapEventDispatcher listeners = this.listeners;
        // The map is read through the dispatcher's state callbacks, which return this instance's
        // mapState.
        GoogleMap listenerMap = listeners.stateCallbacks.getMapState().googleMap;
        if (listenerMap != null) {
            listenerMap.setOnMapClickListener(null);
            listenerMap.setOnMapLongClickListener(null);
            listenerMap.setOnMarkerClickListener(null);
            listenerMap.setOnMarkerDragListener(null);
            listenerMap.setOnInfoWindowClickListener(null);
            listenerMap.setOnInfoWindowLongClickListener(null);
            listenerMap.setOnInfoWindowCloseListener(null);
            listenerMap.setOnCameraMoveStartedListener(null);
            listenerMap.setOnCameraMoveListener(null);
            listenerMap.setOnCameraMoveCanceledListener(null);
            listenerMap.setOnCameraIdleListener(null);
        }
        listeners.loadingDataListener = null;
        listeners.floorSelectedListener = null;
        listeners.mapClickListener = null;
        listeners.mapLongClickListener = null;
        listeners.markerClickListener = null;
        listeners.markerDragListener = null;
        listeners.infoWindowClickListener = null;
        listeners.infoWindowLongClickListener = null;
        listeners.infoWindowCloseListener = null;
        listeners.buildingFoundListener = null;
        listeners.googleMapClickListener = null;
        listeners.googleMapLongClickListener = null;
        listeners.googleMarkerClickListener = null;
        listeners.googleMarkerDragListener = null;
        listeners.googleInfoWindowClickListener = null;
        listeners.googleInfoWindowLongClickListener = null;
        listeners.googleInfoWindowCloseListener = null;
        listeners.cameraMoveStartedListener = null;
        listeners.cameraMoveListener = null;
        listeners.cameraMoveCanceledListener = null;
        listeners.cameraIdleListener = null;
        listeners.clusterClickListener = null;
        listeners.locationSelectedListener = null;

        // The position listener is removed from both the shared list and the provider; an emptied
        // shared list is set back to null, matching its lazy creation.
        QuadaRix quadaRix = QuadaRix.peekInstance();
        if (quadaRix != null) {
            OnPositionUpdateListener positionListener = listeners.positionUpdateListener;
            List<OnPositionUpdateListener> positionListeners = quadaRix.positionListeners;
            if (positionListeners != null) {
                positionListeners.remove(positionListener);
                if (quadaRix.positionListeners.isEmpty()) {
                    quadaRix.positionListeners = null;
                }
                PositionProvider positionProvider = quadaRix.positionProvider;
                if (positionProvider != null) {
                    positionProvider.removeOnPositionUpdateListener(positionListener);
                }
            }
        }
        listeners.positionUpdateListener = null;

        LocationMapRenderer controller = this.controller;
        MapViewState controllerMapState = controller.stateCallbacks.getMapState();
        // Map-bound objects are released only while a map is still attached, and only on the main
        // thread.
        if (controllerMapState.googleMap != null) {
            Preconditions.checkMainThread();
            controllerMapState.googleMap.setMapStyle(null);
            LocationMapRenderer.resetLocationStates();
            List<Polygon> outlinePolygons = controller.floorPolygons;
            if (outlinePolygons != null && !outlinePolygons.isEmpty()) {
                for (Polygon polygon : controller.floorPolygons) {
                    polygon.remove();
                }
                controller.floorPolygons.clear();
                controller.polygonsShown = false;
            }
        }

        QuadaRix quadaRixForLocations = QuadaRix.peekInstance();
        if (quadaRixForLocations != null) {
            LocationsUpdatedListener locationsListener = controller.locationsListener;
            List<LocationsUpdatedListener> locationsListeners = quadaRixForLocations.locationsListeners;
            if (locationsListeners != null) {
                locationsListeners.remove(locationsListener);
                if (quadaRixForLocations.locationsListeners.isEmpty()) {
                    quadaRixForLocations.locationsListeners = null;
                }
            }
            // The SDK is told of the destruction after this instance's locations listener has been
            // removed.
            quadaRixForLocations.onMapControlDestroyed();
        }
        controller.clusterImageAdapter = null;
        HashMap<String, GoogleMap.OnMarkerClickListener> markerClickListeners = controller.markerClickListeners;
        if (markerClickListeners != null) {
            markerClickListeners.clear();
        }
        List<MPLocationCluster> clusters = controller.clusters;
        if (clusters != null) {
            clusters.clear();
        }
        List<MPLocation> visibleLocations = controller.visibleLocations;
        if (visibleLocations != null) {
            visibleLocations.clear();
        }
        List<MPLocation> displayedLocations = controller.pendingLocations;
        if (displayedLocations != null) {
            displayedLocations.clear();
        }
        controller.positionIndicator = null;
        HashMap buildingOutlines = controller.floorOptionsCache;
        if (buildingOutlines != null) {
            buildingOutlines.clear();
        }
        controller.currentUpdate = null;
        View mapContainer = controller.mapContainer;
        // The watermark view is removed from the container before the container reference is
        // dropped, otherwise it would stay attached to the layout.
        if (mapContainer != null) {
            View watermarkView = controller.watermarkContainer;
            if (watermarkView != null) {
                ((ViewGroup) mapContainer).removeView(watermarkView);
                controller.watermarkContainer = null;
                controller.watermark = null;
            }
            controller.mapContainer = null;
        }

        // TileManager is static and shared; clearing it here means another MapControl must call
        // setGoogleMap again before tiles render.
        if (TileManager.initialized) {
            TileManager tileManager = TileManager.getInstance();
            tileManager.providers.clear();
            // Each overlay's cache is cleared before the overlay is removed from the map, then the
            // whole collection is emptied.
            for (int i = 0; i < tileManager.overlays.size(); i++) {
                TileOverlay overlay = tileManager.overlays.valueAt(i);
                overlay.clearTileCache();
                overlay.remove();
            }
            tileManager.overlays.clear();
            tileManager.currentOverlay = null;
            tileManager.mapStyle = null;
            TileManager.instance = null;
            TileManager.initialized = false;
        }

        FloorSelectorManager floorSelectorManager = selection.floorSelectorManager;
        if (floorSelectorManager != null) {
            FloorSelectorInterface floorSelector = floorSelectorManager.floorSelector;
            if (floorSelector != null) {
                // The selector view is detached from whatever parent holds it so it can be reused
                // or collected.
                View view = floorSelector.getView();
                if (view != null) {
                    ViewParent parent = view.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(view);
                    }
                }
                floorSelectorManager.floorSelector = null;
                floorSelectorManager.setSelectorListener(null);
            }
            mapState.setBuilding(null);
        }

        // Display rules are reset to an empty registry with the default zoom level 13, and
        // needsReload forces them to be loaded again on next use.
        DisplayRuleManager manager = displayRules;
        LocationDisplayRuleManager registry = manager.ruleManager;
        registry.rules.clear();
        registry.rulesByName.clear();
        registry.minZoomLevel = 13.0F;
        manager.needsReload.set(true);

        // The Google map is cleared and unlinked after everything that reads it through mapState
        // has been released.
        if (mapState.googleMap != null) {
            mapState.googleMap.clear();
            mapState.setMap(null);
        }

        // State 0 lets a later init call pass the state check.
        this.controller.setState(0);

        QuadaRix quadaRixInstance = QuadaRix.peekInstance();
        if (quadaRixInstance != null) {
            if (quadaRixInstance.mapControls != null) {
                quadaRixInstance.mapControls.remove(this);
                if (quadaRixInstance.mapControls.isEmpty()) {
                    quadaRixInstance.mapControls = null;
                }
            }
        }

        // Dropping the context last makes getContextOrNull return null, so later init calls report an
        // error rather than sync.
        contextRef = null;
    }

    /**
     * Should be called from this instance's main Activity's onPause method.
     */
    public void onPause() {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogI(TAG, "EXTERNAL EVENT - onPause");
        }

        // On pause, views for locations that have gone stale are collected and reloaded.
        LocationMapRenderer controller = this.controller;
        if (QuadaRix.getInstance() != null && QuadaRix.isReady()) {
            // Elapsed time is measured from this instance's creation, the same base as the entry
            // timestamps; for example, an entry stamped at 10000 ms is stale once elapsed passes
            // 55000 ms.
            long elapsed = System.currentTimeMillis() - controller.stateCallbacks.getCreationTime();
            List<MPLocation> locations = QuadaRix.getLocations();
            SparseArray<MPLocation> staleLocations = new SparseArray<>();
            SparseArray<LocationTimestamp> viewCache = controller.locationViews;
            if (viewCache != null && viewCache.size() > 0 && !locations.isEmpty()) {
                for (int i = 0; i < controller.locationViews.size(); i++) {
                    LocationTimestamp entry = controller.locationViews.valueAt(i);
                    if (entry != null) {
                        LocationView locationView = entry.value;
                        // Collect views older than 45 seconds that are not in view and not flagged 0x80
                        if (locationView != null && elapsed - entry.timestamp > 45000L && !locationView.isMarkerShown()
                                && (locationView.propertyFlags & 0x80) == 0) {
                            // Every location on the same floorIndex as a stale view is gathered,
                            // keyed by that floorIndex.
                            int floorIndex = locationView.floorIndex;
                            for (MPLocation location : locations) {
                                if (location.floorIndex == floorIndex) {
                                    staleLocations.append(floorIndex, location);
                                }
                            }
                        }
                    }
                }
                controller.cleanUpViews(staleLocations);
            }
        }

        // The background analytics event is logged whether or not any views were reloaded.
        LogManager.getInstance().logEntry(AnalyticsEvent.create(LogDomain.APP_LIFE_TIME, Event.ENTERED_BACKGROUND));

    }

    /**
     * Should be called from this instance's main Activity's onResume method.
     */
    public void onResume() {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogI(TAG, "EXTERNAL EVENT - onResume");
        }
    }

    /**
     * Get notified for application events that QuadaRix should handle
     */
    public void onStart() {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogI(TAG, "EXTERNAL EVENT - onStart");
        }
        LogManager.getInstance().logEntry(AnalyticsEvent.create(LogDomain.APP_LIFE_TIME, Event.ENTERED_FOREGROUND));
    }

    /**
     * Get notified for application events that QuadaRix should handle
     */
    public void onStop() {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogI(TAG, "EXTERNAL EVENT - onStop");
        }
    }

    /**
     * Get notified for application events that QuadaRix should handle
     */
    public void onLowMemory() {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogI(TAG, "EXTERNAL EVENT - onLowMemory");
        }
    }

    /**
     * Get notified for application events that QuadaRix should handle
     */
    public void onSaveInstanceState(Bundle outState) {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogI(TAG, "EXTERNAL EVENT - onSaveInstanceState");
        }
    }

    /**
     * Get notified for application events that QuadaRix should handle
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogI(TAG, "EXTERNAL EVENT - onRestoreInstanceState");
        }
    }

    /**
     * Clear all existing markers and their corresponding locations from the map
     */
    public void clearMap() {
        LocationMapRenderer controller = this.controller;
        Preconditions.checkMainThread();
        // Clearing needs a live context and a ready SDK; otherwise the call does nothing.
        if (controller.stateCallbacks.getContext() != null && QuadaRix.isReady()) {
            controller.selectionCallbacks.deselectLocation();
            // State 4 returns the controller to plain map mode before the locations are updated
            // with flag 16.
            controller.setState(4);
            controller.updateLocations(null, 16, null);
        }
    }

    /**
     * Deselects the currently selected location
     */
    public void deSelectLocation() {
        selection.deselectLocation();
    }

    /**
     * Map previously indexed Locations on the map as a result of a search
     */
    public boolean displaySearchResults(List<MPLocation> searchResults) {
        // All the short overloads forward to the eight-argument form with defaults: tracking on,
        // no top margin, locations displayed, no camera target, zero duration and no callbacks.
        return displaySearchResults(searchResults, true, 0, true, null, 0, null, null);
    }

    /**
     * Map previously indexed Locations on the map as a result of a search
     */
    public boolean displaySearchResults(List<MPLocation> searchResults, boolean autoTrack) {
        return displaySearchResults(searchResults, autoTrack, 0, true, null, 0, null, null);
    }

    /**
     * Map previously indexed Locations on the map as a result of a search
     */
    public boolean displaySearchResults(List<MPLocation> searchResults, ReadyListener postDisplayEventsListener) {
        return displaySearchResults(searchResults, true, 0, true, null, 0, null, postDisplayEventsListener);
    }

    /**
     * Map previously indexed Locations on the map as a result of a search
     */
    public boolean displaySearchResults(List<MPLocation> searchResults, boolean autoTrack, int topMargin) {
        return displaySearchResults(searchResults, autoTrack, topMargin, true, null, 0, null, null);
    }

    /**
     * Map previously indexed Locations on the map as a result of a search
     */
    public boolean displaySearchResults(List<MPLocation> searchResults, boolean autoTrack, int topMargin, ReadyListener postDisplayEventsListener) {
        return displaySearchResults(searchResults, autoTrack, topMargin, true, null, 0, null, postDisplayEventsListener);
    }

    /**
     * Map previously indexed Locations on the map as a result of a search
     */
    public boolean displaySearchResults(List<MPLocation> searchResults, boolean autoTrack, int topMargin, boolean displayUserPosition) {
        return displaySearchResults(searchResults, autoTrack, topMargin, displayUserPosition, null, 0, null, null);
    }

    /**
     * Map previously indexed Locations on the map as a result of a search
     */
    public boolean displaySearchResults(List<MPLocation> searchResults, boolean autoTrack, int topMargin, boolean forceLocationDisplay, CameraUpdate cameraMovementTarget, int cameraMovementDuration, GoogleMap.CancelableCallback cameraAnimationFinishCallback) {
        return displaySearchResults(searchResults, autoTrack, topMargin, forceLocationDisplay, cameraMovementTarget, cameraMovementDuration, cameraAnimationFinishCallback, null);
    }

    /**
     * Set the tiling scheme used to cache floor plans.
     */
    @Deprecated
    public void setCacheScheme(@TileCacheScheme int scheme) {
        // The scheme is applied to the shared TileManager, so it needs setGoogleMap to have run
        // first.
        TileCacheStrategy strategy = TileCacheStrategy.fromValue(scheme);
        TileManager.getInstance().cacheStrategy = strategy;
    }

    /**
     * Set the tile size used for floor plans.
     */
    public void setTileSize(@FloorTileSize int tileSize) {
        TileSize.validate(tileSize);
        MapControlState.assertBeforeInit();
    }

    /**
     * Set the tile size used for floor plans.
     */
    public void setTileSize(TileSize tileSize) {
        MapControlState.assertBeforeInit();
    }

    /**
     * Give the map tiles a fade-in effect as opposed to showing them immediately when they're ready.
     */
    public void setTileFadeIn(boolean fadeIn) {
        // Without a bound map there is no TileManager and the setting is dropped, not stored for
        // later.
        if (TileManager.initialized) {
            TileManager tileManager = TileManager.getInstance();
            tileManager.fadeIn = fadeIn;
            // Clearing the overlay collection makes tiles get rebuilt with the new fade-in
            // setting.
            tileManager.overlays.clear();
        }
    }

    /**
     * Set the MapStyle (map theme). The MapStyle can be retrieved using the {@link #getMapStyles()} method
     *
     * @param mapStyle The mapStyle to apply to the MapControl
     */
    public void setMapStyle(MapStyle mapStyle) {
        // The style is applied only after QuadaRix is initialized and the controller has left
        // state 0.
        if (Preconditions.checkInitialized() && isControllerActive()) {
            TileManager.getInstance().setMapStyle(mapStyle);
        }
    }

    /**
     * Returns the MapStyle currently applied on the MapControl
     */
    public MapStyle getMapStyle() {
        return TileManager.getInstance().mapStyle;
    }

    /**
     * Get the list of available MapStyles (map themes)
     *
     * @return The available MapStyles
     */
    public List<MapStyle> getMapStyles() {
        return QuadaRix.getMapStyles();
    }

    /**
     * Refreshes the view of each of the current Locations
     */
    public void refreshMap() {
        controller.updateWhenReady();
    }

    /**
     * Set the list of Locations as highlighted on the Map.
     *
     * @param searchResults The locations to highlight as returned from textSearch, nearbySearch or geometrySearch
     */
    public boolean displaySearchResults(List<MPLocation> searchResults, boolean zoomToCurrentFloor, int buildingOutlineShowingZoomLevel,
                                        boolean shouldDisplayLocations, CameraUpdate cameraMovementTarget, int cameraMovementDuration,
                                        GoogleMap.CancelableCallback cameraAnimationFinishCallback, ReadyListener postDisplayEventsListener) {

            return controller.displaySearchResults2(searchResults, zoomToCurrentFloor, buildingOutlineShowingZoomLevel,
                    shouldDisplayLocations, cameraMovementTarget, cameraMovementDuration, cameraAnimationFinishCallback, postDisplayEventsListener);

    }

    public PositionIndicator getPositionIndicator() {
        return controller.positionIndicator;
    }

    /**
     *
     * @deprecated Use {@link #getPositionIndicator()}
     * @return The current Position Indicator
     */
    @Deprecated
    public PositionIndicator getPositionMarker() {
        return getPositionIndicator();
    }

    /**
     * @return a List of all Locations currently on the map.
     */
    public List<MPLocation> getSearchResults() {
        return mapState.visibleLocations;
    }

    /**
     * @return The count of all the Locations currently on the map.
     */
    public int getSearchResultCount() {
        List<MPLocation> searchResults = mapState.visibleLocations;
        // An unset result list counts as zero.
        return searchResults != null ? searchResults.size() : 0;
    }

    /**
     * Select floor (z-index) for current building.
     */
    public void selectFloor(int zIndex) {
        selection.selectFloor(zIndex);
    }

    /**
     * Selects the given location
     */
    public void selectLocation(MPLocation location) {
        selection.selectLocation(location, true, true, true, 0.0F, 0, null, false);
    }

    /**
     * Selects the given location
     */
    public void selectLocation(MPLocation location, boolean showInfoWindow) {
        selection.selectLocation(location, true, showInfoWindow, true, 0.0F, 0, null, false);
    }

    /**
     * Selects the given location
     */
    public void selectLocation(MPLocation location, boolean zoomToMarker, boolean showInfoWindow, boolean isClicked) {
        selection.selectLocation(location, zoomToMarker, showInfoWindow, isClicked, 0.0F, 0, null, false);
    }

    /**
     * Selects the given location
     */
    public void selectLocation(MPLocation location, boolean zoomToMarker, boolean showInfoWindow, boolean isClicked, boolean userTriggered) {
        selection.selectLocation(location, zoomToMarker, showInfoWindow, isClicked, 0.0F, 0, null, userTriggered);
    }

    /**
     * Sets the style (visibility and styling) rule specified for a set of locations.
     * @param rule the rule to use for displaying/styling the given <code>Locations</code>
     * @param locations the <code>Locations</code> for which to set these settings
     */
    public void setDisplayRule(LocationDisplayRule rule, List<MPLocation> locations) {
        // A null rule, null list or empty list is ignored, and the rule is not registered.
        if (rule == null || locations == null || locations.isEmpty()) {
            return;
        }

        DisplayRuleManager manager = displayRules;

        // The write lock covers both the per-location mapping and the rule registration so readers
        // never see a mapping to an unregistered rule.
        manager.lock.writeLock().lock();
        try {
            final String id = rule.getName();
            // Null entries in the list are skipped; the rule name is stored under each location's
            // floorIndex.
            for (int i = locations.size(); --i >= 0;) {
                final MPLocation loc = locations.get(i);
                if (loc != null) {
                    manager.ruleNamesByLocation.put(loc.floorIndex, id);
                }
            }

            manager.ruleManager.addRule(rule);

        } finally {
            manager.lock.writeLock().unlock();
        }
    }

    /**
     * Sets the style (visibility and styling) rule specified for a location.
     * @param rule the rule to use for displaying/styling the given MPLocation
     * @param location the location for which to set these settings
     */
    public void setDisplayRule(LocationDisplayRule rule, MPLocation location) {
        if (rule == null || location == null) {
            return;
        }

        displayRules.setRule(rule, location);
    }

    /**
     * Sets the style (visibility and styling) rule with the given name for a specific location.
     * @param rule the name of the rule to use for displaying/styling the given MPLocation
     * @param location the location for which to set these settings
     */
    public void setDisplayRule(String rule, MPLocation location) {
        // Only names of rules already registered are accepted; unknown names are logged in
        // developer mode and otherwise ignored.
        if (rule == null || rule.isEmpty() || location == null) {
            return;
        }

        DisplayRuleManager manager = displayRules;

        manager.lock.writeLock().lock();
        try {
            if (manager.getRule(rule) == null) {
                if (dbglog.isDeveloperMode()) {
                    dbglog.LogW(DisplayRuleManager.TAG, "setDisplayRule: can't find display rule with this name: " + rule);
                }
            } else {
                manager.ruleNamesByLocation.put(location.floorIndex, rule);
            }
        } finally {
            manager.lock.writeLock().unlock();

        }
    }

    /**
     * Sets the style (visibility and styling) rule with the given name for a set of locations.
     * @param rule the name of the rule to use for displaying/styling the given MPLocations
     * @param locations the locations for which to set these settings
     */
    public void setDisplayRule(String rule, List<MPLocation> locations) {
        // Same rule as the single-location version: the whole list is skipped when the name is
        // unknown.
        if (rule == null || rule.isEmpty() || locations == null || locations.isEmpty()) {
            return;
        }

        DisplayRuleManager manager = displayRules;

        manager.lock.writeLock().lock();
        try {
            if (manager.getRule(rule) == null) {
                if (dbglog.isDeveloperMode()) {
                    dbglog.LogW(DisplayRuleManager.TAG, "setDisplayRule: can't find display rule with this name: " + rule);
                }
            } else {
                for (int i = locations.size(); --i >= 0;) {
                    final MPLocation loc = locations.get(i);
                    if (loc != null) {
                        manager.ruleNamesByLocation.put(loc.floorIndex, rule);
                    }
                }
            }
        } finally {
            manager.lock.writeLock().unlock();
        }
    }

    /**
     * Clears all the style (visibility and styling) rules currently set on the given location
     * @param location the location to clear the rules from.
     */
    public void resetDisplayRule(MPLocation location) {
        if (location == null) {
            return;
        }

        DisplayRuleManager manager = displayRules;

        // Removing the mapping makes the location fall back to rules looked up elsewhere, such as
        // by type.
        manager.lock.writeLock().lock();
        try {
            manager.ruleNamesByLocation.remove(location.floorIndex);
        } finally {
            manager.lock.writeLock().unlock();
        }
    }

    /**
     * Clears all the style (visibility and styling) rules currently set on the given locations
     * @param locations the locations to clear the rules from.
     */
    public void resetDisplayRule(List<MPLocation> locations) {
        if (locations == null || locations.isEmpty()) {
            return;
        }

        DisplayRuleManager manager = displayRules;

        manager.lock.writeLock().lock();
        try {
            for (int i = locations.size(); --i >= 0;) {
                final MPLocation loc = locations.get(i);
                if (loc != null) {
                    manager.ruleNamesByLocation.remove(loc.floorIndex);
                }
            }
        } finally {
            manager.lock.writeLock().unlock();
        }
    }

    /**
     * Set the default icon size to use for Locations not set with a specific rule.
     *
     * @param size The size to use
     */
    public void setDisplayRuleDefaultIconSize(int size) {
        // Invalid sizes are ignored; a valid one schedules update flag 1024 for the renderer.
        if (DisplayRuleManager.isValidIconSize(size)) {
            controller.scheduleFlags(1024);
        }
    }

    /**
     * Set the default max character length for the label shown for Locations not set with a
     * specific rule.
     *
     * @param maxLabelLength The max number of characters to include in a label for a Location.
     */
    public void setDisplayRuleDefaultLabelMaxCharLength(int maxLabelLength) {
        // Invalid lengths are ignored; a valid one schedules update flag 512.
        if (DisplayRuleManager.isValidLabelLength(maxLabelLength)) {
            controller.scheduleFlags(512);
        }
    }

    /**
     * Adds a listener for camera idle events
     */
    public void addOnCameraIdleListener(GoogleMap.OnCameraIdleListener listener) {
        Utils.addListener(listeners.cameraIdleListeners, listener);
    }

    /**
     * Removes a listener for camera idle events
     */
    public void removeOnCameraIdleListener(GoogleMap.OnCameraIdleListener listener) {
        listeners.cameraIdleListeners.remove(listener);
    }

    /**
     * Adds a listener for camera move canceled events
     */
    public void addOnCameraMoveCanceledListener(GoogleMap.OnCameraMoveCanceledListener listener) {
        Utils.addListener(listeners.cameraMoveCanceledListeners, listener);
    }

    /**
     * Removes a listener for camera move canceled events
     */
    public void removeOnCameraMoveCanceledListener(GoogleMap.OnCameraMoveCanceledListener listener) {
        listeners.cameraMoveCanceledListeners.remove(listener);
    }

    /**
     * Adds a listener for camera move events
     */
    public void addOnCameraMoveListener(GoogleMap.OnCameraMoveListener listener) {
        Utils.addListener(listeners.cameraMoveListeners, listener);
    }

    /**
     * Removes a listener for camera move events
     */
    public void removeOnCameraMoveListener(GoogleMap.OnCameraMoveListener listener) {
        listeners.cameraMoveListeners.remove(listener);
    }

    /**
     * Adds a listener for camera move started events
     */
    public void addOnCameraMoveStartedListener(GoogleMap.OnCameraMoveStartedListener listener) {
        Utils.addListener(listeners.cameraMoveStartedListeners, listener);
    }

    /**
     * Removes a listener for camera move started events
     */
    public void removeOnCameraMoveStartedListener(GoogleMap.OnCameraMoveStartedListener listener) {
        listeners.cameraMoveStartedListeners.remove(listener);
    }

    /**
     * Sets the style (visibility and styling) rule specified as the default display rule
     *
     * @param rule the rule to use as default display rule
     */
    public void setDefaultDisplayRule(LocationDisplayRule rule) {
        DisplayRuleManager manager = displayRules;

        manager.lock.writeLock().lock();
        try {
            // Null is accepted here and clears the default rule.
            manager.ruleManager.defaultRule = rule;
        } finally {
            manager.lock.writeLock().unlock();
        }
    }

    /**
     * Gets the default style (visibility and styling) rule
     *
     * @return the default display rule, or null if none is set
     */
    public LocationDisplayRule getDefaultDisplayRule() {
        return displayRules.getDefaultRule();
    }

    /**
     * Gets a list of all the the style (visibility and styling) rules that are defined in the SDK.
     */
    public List<LocationDisplayRule> getDisplayRules() {
        return displayRules.getRules();
    }

    /**
     * Gets the style (visibility and styling) rule with the given name that is defined in the SDK.
     *
     * @return a {@link LocationDisplayRule} with the matching name, or null if none is found.
     */
    public LocationDisplayRule getDisplayRule(String ruleName) {
        return displayRules.getRule(ruleName);
    }

    /**
     * Gets the style (visibility and styling) rule specified for the given location
     *
     * @param location the location to get the setting for
     * @return the display rules defined for the given location or NULL if none are defined
     */
    public LocationDisplayRule getDisplayRule(MPLocation location) {
        return displayRules.getRule(location);
    }

    /**
     * Gets the display rules for the given locations
     *
     * @param locations the locations to get the display rules for
     * @return a mapping of the given location ids together with the display rules for each one of them.
     */
    public HashMap<String, LocationDisplayRule> getDisplayRulesForLocations(List<MPLocation> locations) {
        return displayRules.getRulesForLocations(locations);
    }

    public void addDisplayRule(LocationDisplayRule rule) {
        if (rule == null) {
            return;
        }

        displayRules.addRule(rule);
    }
    
    /**
     * The listener is called synchronously with null after the rule is added; a null rule returns
     * without calling it.
     */
    public void addDisplayRule(LocationDisplayRule rule, OnResultReadyListener onResultReadyListener) {
        if (rule == null) {
            return;
        }

        displayRules.addRule(rule);
        
        if (onResultReadyListener != null) {
            onResultReadyListener.onResultReady(null);
        }
    }

    public void addDisplayRules(List<LocationDisplayRule> rules) {
        if (rules == null || rules.isEmpty()) {
            return;
        }

        addDisplayRules(rules, null);
    }


    public void addDisplayRules(List<LocationDisplayRule> rules, OnResultReadyListener onResultReadyListener) {
        if (rules == null || rules.isEmpty()) {
            return;
        }

        DisplayRuleManager manager = displayRules;
        // Name conflicts are only checked in developer mode, where any duplicate name aborts the
        // whole batch before anything is added.
        if (dbglog.isDeveloperMode()) { // check for conflicts
            List<String> ruleNamesConflicting = new ArrayList<>();

            for (LocationDisplayRule rule : rules) {
                String ruleName = rule.getName();
                LocationDisplayRule ldr = manager.getRule(ruleName);

                if (ldr != null) {
                    ruleNamesConflicting.add(ruleName);
                }
            }

            if (!ruleNamesConflicting.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                for (String ruleName : ruleNamesConflicting) {
                    sb.append(ruleName).append(',');
                }
                // The names are joined with a trailing comma, for example "a,b,".
                throw new IllegalArgumentException(TAG + " Error: one or more of the given display rules are using names already used by other(s) -> " + sb.toString());
            }
        }

        manager.addRules(rules);

        // As with addDisplayRule, the listener gets null right after the rules are added; an empty
        // or null list returns without calling it.
        if (onResultReadyListener != null) {
            onResultReadyListener.onResultReady(null);
        }
    }

    public void enableFloorSelector(boolean enable) {
        FloorSelectorManager fm = selection.floorSelectorManager;

        // The flag is stored before the availability check, which reads it.
        fm.enabled = enable;

        if (fm.isAvailable()) {
            // When unavailable, an existing selector is hidden; with no selector set, nothing
            // happens.
            fm.floorSelector.show(true, true);
        } else {
            FloorSelectorInterface fs = fm.floorSelector;
            if (fs != null) {
                fs.show(false, false);
            }
        }
    }

    public void setFloorSelector(FloorSelectorInterface floorSelector) {
        selection.floorSelectorManager.setFloorSelector(floorSelector, null);
        // The dispatcher listener is attached after the selector is set, then the current venue is
        // re-evaluated so the new selector shows the right building.
        selection.floorSelectorManager.setSelectorListener(listeners.floorSelectorListener);

        controller.updateVenueFound();
    }

    public boolean isFloorSelectorEnabled() {
        return selection.floorSelectorManager.enabled;
    }

    public FloorSelectorInterface getFloorSelector() {
        return selection.floorSelectorManager.floorSelector;
    }

    public void setInfoWindowAdapter(GoogleMap.InfoWindowAdapter adapter) {
        Preconditions.checkMainThread();

        GoogleMap map = mapState.googleMap;
        // Without a bound map the adapter is dropped, not stored for later.
        if (map != null) {
            map.setInfoWindowAdapter(adapter);
        }
    }

    /**
     * Control if clicking on a location will show the infowindow.
     */
    public void showInfoWindowOnClickedLocation(boolean show) {
        mapAttributes.showInfoWindowOnClick = show;
    }

    /**
     * Returns the current PositionResult
     */
    public PositionResult getCurrentPosition() {
        return mapState.userPosition;
    }

    public void setCurrentPosition(PositionResult positionResult) {
        mapState.setUserPosition(positionResult);
    }

    /**
     * Set the tilt angle of the camera used when tracking the position
     */
    public void setTrackingPositionTiltAngle(float angle ) {
        controller.defaultTilt = angle;
    }

    /**
     * Decide whether the Google Maps camera should follow the user's position.
     */
    public boolean trackUserPosition(boolean followUser) {
        return trackUserPosition(followUser, false);
    }

    /**
     * Decide whether the Google Maps camera should follow the user's position.
     *
     * @deprecated Bearing from trackUserPosition is no longer supported
     */
    @Deprecated
    public boolean trackUserPosition(boolean followUser, boolean changeBearing) {
        // Auto-follow is always turned off; changeBearing is ignored and the call always returns
        // true.
        mapState.autoFollowPosition = false;
        if (followUser) {
            controller.resetLocationStatesInstance();
        } else {
            controller.onCameraStopped();
        }
        return true;
    }

    //Are we currently tracking position
    public boolean isTrackingPosition() {
        return mapState.trackingPosition;
    }

    /**
     * The current building (if any) that the GoogleMaps camera is on
     *
     * @return Currently visible Building
     */
    public Building getCurrentBuilding() {
        return mapState.building;
    }

    /**
     * The current floor (zIndex) (if any) that the GoogleMaps camera is on
     *
     * @return Currently visible Floor zIndex
     */
    public int getCurrentFloorIndex() {
        return mapState.getCurrentFloor();
    }

    /**
     * Gets the current floor in the current building
     *
     * @return The current floor class or null if no floor has been set.
     */
    public Floor getCurrentBuildingFloor() {
        FloorSelectorManager floorSelectorManager = selection.floorSelectorManager;
        Building building = floorSelectorManager.currentBuilding;
        // Null is returned when there is no current building or the building has no floor at the
        // current index.
        if (building != null && building.hasFloorIndex(floorSelectorManager.currentFloorIndex)) {
            return floorSelectorManager.currentBuilding.getFloorByZIndex(floorSelectorManager.currentFloorIndex);
        }
        return null;
    }

    /**
     * Hide or show the user position on the current map.
     *
     * @param show    whether the user position should be shown
     */
    public void showUserPosition(boolean show) {
        mapState.userPositionShown = show;
        mapState.mapControl.controller.updatePositionIndicator();
    }

    // Indicates whether the user position is shown
    public boolean isUserPositionShown() {
        return mapState.userPositionShown;
    }

    /**
     * Updates the user position on the map to the new PositionResult.
     *
     * @param position The new PositionResult
     */
    public void updatePosition(PositionResult position) {
        // Positions are pushed through the dispatcher's listener; null positions and a missing
        // listener are ignored.
        if (listeners.positionUpdateListener != null && position != null) {
            listeners.positionUpdateListener.onPositionUpdate(position);
        }
    }

    /**
     * Set a OnMapClickListener to be called on clicking the map.
     *
     * @param listener The interface to attach
     */
    public void setOnMapClickListener(OnMapClickListener listener) {
        listeners.mapClickListener = listener;
    }
    /**
     * Set a OnMapLongClickListener to be called on long clicking the map.
     *
     * @param listener The interface to attach
     */
    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        listeners.mapLongClickListener = listener;
    }

    /**
     * Set a OnLocationSelectedListener to be called when a location is selected.
     *
     * @param listener The interface to attach
     */
    public void setOnLocationSelectedListener(OnLocationSelectedListener listener) {
        listeners.locationSelectedListener = listener;
    }

    /**
     * Set a OnLocationClusterClick listener
     *
     * @param listener The interface to attach
     */
    public void setOnLocationClusterClickListener(OnLocationClusterClickListener listener) {
        listeners.clusterClickListener = listener;
    }

    /**
     * Set the OnVenueFoundAtCameraTargetListener
     *
     * @param listener The interface to attach
     */
    public void setOnCurrentVenueChangedListener(OnVenueFoundAtCameraTargetListener listener) {
        listeners.venueFoundListener = listener;
    }

    /**
     * Set the OnBuildingFoundAtCameraTargetListener
     *
     * @param listener The interface to attach
     */
    public void setOnCurrentBuildingChangedListener(OnBuildingFoundAtCameraTargetListener listener) {
        listeners.buildingFoundListener = listener;
    }

    /**
     * Set a OnFloorUpdateListener to listen for changes to the current visible floor.
     *
     * @param listener The interface to attach
     */
    public void setOnFloorUpdateListener(OnFloorUpdateListener listener) {
        listeners.addFloorUpdateListener(listener);
    }

    /**
     * Set the stroke color of the building outline.
     *
     * @param code  the color to use
     */
    public void setBuildingOutlineStrokeColor(int code) {
        MapControlState mapAttributes = this.mapAttributes;
        LocationMapRenderer controller = mapAttributes.mapControl.controller;
        // Changing the color discards existing outlines, and Integer.MAX_VALUE as the floor forces
        // them to be redrawn on the next update.
        if (code != controller.highlightColor && !controller.floorOptionsCache.isEmpty()) {
            controller.floorOptionsCache.clear();
            controller.currentFloorIndex = Integer.MAX_VALUE;
        }
        controller.highlightColor = code;
    }


    /**
     * Sets the base padding used for calculations related to the MapControl interface.
     * @param start the start padding of the MapView
     * @param top the top padding of the MapView
     * @param end the end padding of the MapView
     * @param bottom the bottom padding of the MapView
     * @see MapControl#trackUserPosition(boolean)
     */
    public void setMapPadding(int start, int top, int end, int bottom) {
        // The padding is stored only; nothing is pushed to the Google map here.
        mapAttributes.padding = new MapPadding(start, top, end, bottom);
    }

    /**
     * Gets the current start padding of the MapView
     *
     * @return padding of the MapView, in pixels
     */
    public int getMapViewPaddingStart(){
        return mapAttributes.padding.start;
    }

    /**
     * Gets the current end padding of the MapView
     *
     * @return padding of the MapView, in pixels
     */
    public int getMapViewPaddingEnd(){
        return mapAttributes.padding.end;
    }

    /**
     * Gets the current top padding of the MapView
     *
     * @return the top padding of the MapView, in pixels
     */

    public int getMapViewPaddingTop(){
        return mapAttributes.padding.top;
    }

    /**
     * Gets the current bottom padding of the MapView
     *
     * @return the bottom padding of the MapView, in pixels
     */
    public int getMapViewPaddingBottom(){
        return mapAttributes.padding.bottom;
    }

    /**
     * Sets the font used for map labels
     */
    public void setMapLabelFont(Typeface typeface, int color, boolean halo) {
        BitmapUtils.setTypeface(typeface);
        BitmapUtils.setTextColor(color);
        BitmapUtils.setShadowEnabled(halo);
    }

    /**
     * Sets the text size used for map labels
     */
    public void setMapLabelTextSize(int size) {
        LabelBitmapRenderer.initDimensions(size);
    }


    /**
     * Sets a custom adapter to determine the icon shown for location clusters.
     * Will not be called if clustering is disabled
     *
     * @see MapControl#setLocationClusteringEnabled(boolean)
     */
    public void setLocationClusterImageAdapter(MPLocationClusterImageAdapter clusterImageAdapter) {
        controller.clusterImageAdapter = clusterImageAdapter;
    }

    /**
     * Enables or disables location clustering on this MapControl instance.
     * Must be called before MapControl is ready.
     * @param enabled true to enable location clustering false to disable.
     */
    public void setLocationClusteringEnabled(boolean enabled) {
        // Clustering can only change before the controller reaches states 4 to 7; the overridden
        // flag stops app config values from replacing this choice later.
        if (!isReady()) {
            ClusteringSettings clusteringSettings = controller.highlightState;
            clusteringSettings.clusteringEnabled = enabled;
            clusteringSettings.clusteringOverridden = true;
        } else {
            // After init the call is ignored, except in developer mode where it throws.
            if (dbglog.isDeveloperMode()) {
                throw new QuadaRixException("Must be invoked BEFORE calling MapControl.init()");
            }
        }
    }

    /**
     * Enables or disables hiding location icons when they overlap.
     * Must be called before MapControl is ready.
     * @param enabled true to enable icon hiding false to not hide icons on overlap.
     */
    public void setLocationHideOnIconOverlapEnabled(boolean enabled) {
        // Same rule as setLocationClusteringEnabled, for hiding overlapping icons.
        if (!isReady()) {
            ClusteringSettings clusteringSettings = controller.highlightState;
            clusteringSettings.hideOnIconOverlap = enabled;
            clusteringSettings.hideOverlapOverridden = true;
        } else {
            if (dbglog.isDeveloperMode()) {
                throw new QuadaRixException("Must be invoked BEFORE calling MapControl.init()");
            }
        }
    }

    /**
     * Manually set the current icon used by the position indicator from a display rule
     * @deprecated Use {@link #getPositionIndicator()}.setIconFromDisplayRule instead
     */
    @Deprecated
    public boolean setUserLocationIconFromDisplayRule(LocationDisplayRule rule) {
        controller.positionIndicator.setIconFromDisplayRule(rule);
        return true;
    }

    public void setOnWillUpdateLocationsOnMap(OnWillUpdateLocationsOnMap listener) {
        // The listener goes into a shared singleton, so the last MapControl to set it wins.
        LocationUpdateNotifier.getInstance().listener = listener;
    }

    /**
     * Get the MPLocation object that has the Marker associated to it.
     *
     * @param marker The Google Marker object to find a location for.
     * @return the matching MPLocation.
     */
    public MPLocation getLocation(Marker marker) {
        return controller.getLocationForMarker(marker);
    }

    /**
     * Enable and highlight the POI that a user clicks.
     */
    public void enableClickedPOIHighlight(boolean enable) {
        IndoorsLocationHighlight locationHighlight = mapAttributes.highlight;
        locationHighlight.enabled = enable;
        // Each highlight setter refreshes immediately so the change shows without waiting for a
        // map update.
        locationHighlight.refresh();
    }

    /**
     * Returns true if clicking POIs on the map will highlight the POIs
     */
    public boolean isPOIHighlightEnabled() {
        return mapAttributes.highlight.enabled;
    }

    /**
     * Set the fill color used for highlighting clicked POIs
     */
    public void setClickedPOIHighlightFillColor(int color) {
        IndoorsLocationHighlight locationHighlight = mapAttributes.highlight;
        locationHighlight.fillColor = color;
        locationHighlight.refresh();
    }

    /**
     * Retrieve the fill color used for highlighting clicked POIs
     */
    public int getClickedPOIHighlightFillColor() {
        return mapAttributes.highlight.fillColor;
    }

    /**
     * Set the stroke/outline color used for highlighting clicked POIs
     */
    public void setClickedPOIHighlightOutlineStrokeColor(int color) {
        IndoorsLocationHighlight locationHighlight = mapAttributes.highlight;
        locationHighlight.strokeColor = color;
        locationHighlight.refresh();
    }

    /**
     * Retrieve the stroke/outline color used for highlighting clicked POIs
     */
    public int getClickedPOIHighlightOutlineStrokeColor() {
        return mapAttributes.highlight.strokeColor;
    }

    /**
     * Set the stroke/outline width used for highlighting clicked POIs
     */
    public void setClickedPOIHighlightOutlineStrokeWidth(float width) {
        IndoorsLocationHighlight locationHighlight = mapAttributes.highlight;
        locationHighlight.strokeWidth = width;
        locationHighlight.refresh();
    }

    /**
     * Retrieve the stroke/outline width used for highlighting clicked POIs
     */
    public float getClickedPOIHighlightOutlineStrokeWidth() {
        return mapAttributes.highlight.strokeWidth;
    }

    /**
     * Set the zoom level when the clicked POI highlighting should be enabled.
     */
    public void setClickedPOIHighlightShowingZoomLevel(float zoomLevel) {
        IndoorsLocationHighlight locationHighlight = mapAttributes.highlight;
        locationHighlight.zoomLevel = zoomLevel;
        locationHighlight.refresh();
    }

    public float getClickedPOIHighlightShowingZoomLevel() {
        return mapAttributes.highlight.zoomLevel;
    }

    /**
     * Show or hide any outlines for buildings.
     *
     *  @param showOutlines  If false, hide them
     */
    public void showBuildingOutline(boolean showOutlines) {
        LocationMapRenderer controller = this.controller;
        // Outlines follow camera idle events; turning them off removes that listener.
        controller.outlinesEnabled = showOutlines;
        if (showOutlines) {
            controller.listenerCallbacks.addOnCameraIdleListener(controller.cameraIdleListener);
        } else {
            controller.listenerCallbacks.removeOnCameraIdleListener(controller.cameraIdleListener);
        }
        // Resetting the building and using Integer.MAX_VALUE as the floor forces the outlines to
        // be rebuilt on the next camera idle.
        controller.currentBuildingId = null;
        controller.currentFloorIndex = Integer.MAX_VALUE;
    }

    /**
     * Set the zoom level when the building outlines should be shown.
     *
     * @param setZoomLevel Integer defining the zoom level.
     */
    public void setBuildingOutlineShowingZoomLevel(int setZoomLevel) {
        controller.minZoom = setZoomLevel;
    }

    /**
     * Set a OnMarkerClickListener to be called when clicking a marker.
     *
     * @param listener The interface to attach
     */
    public void setOnMarkerClickListener(GoogleMap.OnMarkerClickListener listener) {
        listeners.markerClickListener = listener;
    }

    /**
     * Set a OnMarkerDragListener Event listener for markers added to the map.
     *
     * @param listener The listener interface to add
     */
    public void setOnMarkerDragListener(GoogleMap.OnMarkerDragListener listener) {
        listeners.markerDragListener = listener;
    }

    /**
     * Set a OnInfoWindowClickListener Event listener for markers added to the map.
     *
     * @param listener The listener interface to add
     */
    public void setOnMarkerInfoWindowClickListener(GoogleMap.OnInfoWindowClickListener listener) {
        listeners.infoWindowClickListener = listener;
    }

    /**
     * Set a OnInfoWindowLongClickListener Event listener for markers added to the map.
     *
     * @param listener The listener interface to add
     */
    public void setOnMarkerInfoWindowLongClickListener(GoogleMap.OnInfoWindowLongClickListener listener) {
        listeners.infoWindowLongClickListener = listener;
    }

    /**
     * Set a OnInfoWindowCloseListener Event listener for markers added to the map.
     *
     * @param listener The listener interface to add
     */
    public void setOnMarkerInfoWindowCloseListener(GoogleMap.OnInfoWindowCloseListener listener) {
        listeners.infoWindowCloseListener = listener;
    }

    public void enableLiveData(String occupancyType) {
        this.enableLiveData(occupancyType, null);
    }

    public void enableLiveData(String domainType, OnLiveLocationUpdateListener listener) {
        // The live-data controller is created on first use and kept for later calls.
        if (liveData == null) {
            liveData = new LiveLocationController(stateCallbacks, mapCallbacks, listenerCallbacks);
        }

        // The enable event is logged only for a non-null domain type.
        if (domainType != null){
            AnalyticsEvent evt = AnalyticsEvent.create(LogDomain.LIVE_DATA, Event.LIVEDATEA_ENABLED_FOR_MAP);
            evt.addParameter("domain_type", domainType);
            LogManager.getInstance().logEntry(evt);
        }

        switch (domainType) {
            case "occupancy":
                liveData.occupancyTopics = new ArrayList<>();
                liveData.occupancyListener = listener;
                break;
            case "temperature":
                liveData.temperatureTopics = new ArrayList<>();
                liveData.temperatureListener = listener;
                break;
            case "count":
                liveData.countTopics = new ArrayList<>();
                liveData.countListener = listener;
                break;
            case "co2":
                liveData.co2Topics = new ArrayList<>();
                liveData.co2Listener = listener;
                break;
            case "humidity":
                liveData.humidityTopics = new ArrayList<>();
                liveData.humidityListener = listener;
                break;
            case "position":
                liveData.positionTopics = new ArrayList<>();
                liveData.positionListener = listener;
                break;
            case "availability":
                liveData.availabilityTopics = new ArrayList<>();
                liveData.availabilityListener = listener;
                break;
            default:
                break;
        }

        // The subscription event and the subscription update run for every domain type, including
        // ones not listed above.
        AnalyticsEvent evt = AnalyticsEvent.create(LogDomain.LIVE_DATA, Event.SUBSCRIPTION_STARTED);
        evt.addParameter("domain_type", domainType);
        LogManager.getInstance().logEntry(evt);

        liveData.onCameraIdle();
    }

    public void disableLiveData(String domainType) {
        // Each case unsubscribes the listed topics before clearing the list and its listener.
        switch (domainType) {

            case "occupancy":
                if (liveData.occupancyTopics != null) {
                    for (MPLiveTopic topic : liveData.occupancyTopics) {
                        liveData.liveDataManager.unsubscribeTopic(topic);
                    }

                    liveData.occupancyTopics = null;
                }

                liveData.occupancyListener = null;
                break;
            case "temperature":
                if (liveData.temperatureTopics != null) {
                    for (MPLiveTopic topic : liveData.temperatureTopics) {
                        liveData.liveDataManager.unsubscribeTopic(topic);
                    }

                    liveData.temperatureTopics = null;
                }

                liveData.temperatureListener = null;
                break;
            case "count":
                if (liveData.countTopics != null) {
                    for (MPLiveTopic topic : liveData.countTopics) {
                        liveData.liveDataManager.unsubscribeTopic(topic);
                    }

                    liveData.countTopics = null;
                }

                liveData.countListener = null;
                break;
            case "co2":
                if (liveData.co2Topics != null) {
                    for (MPLiveTopic topic : liveData.co2Topics) {
                        liveData.liveDataManager.unsubscribeTopic(topic);
                    }

                    liveData.co2Topics = null;
                }

                liveData.co2Listener = null;
                break;
            case "humidity":
                if (liveData.humidityTopics != null) {
                    for (MPLiveTopic topic : liveData.humidityTopics) {
                        liveData.liveDataManager.unsubscribeTopic(topic);
                    }

                    liveData.humidityTopics = null;
                }

                liveData.humidityListener = null;
                break;
            case "position":
                if (liveData.positionTopics != null) {
                    for (MPLiveTopic topic : liveData.positionTopics) {
                        liveData.liveDataManager.unsubscribeTopic(topic);
                    }

                    liveData.positionTopics = null;
                }

                liveData.positionListener = null;
                break;
            case "availability":
                if (liveData.availabilityTopics != null) {
                    for (MPLiveTopic topic : liveData.availabilityTopics) {
                        liveData.liveDataManager.unsubscribeTopic(topic);
                    }

                    liveData.availabilityTopics = null;
                }

                liveData.availabilityListener = null;
                break;
            default:
                break;
        }
    }

    /**
     * Returns true if MapControl has finished initializing and is showing the map
     */
    public boolean isReady() {
        // States 4 to 7 are map, navigation, search and route rendering; 0 to 3 mean init has not
        // finished.
        int state = controller.getState();
        // Map, navigation, search and render route states
        return  state == 4
                || state == 5
                || state == 6
                || state == 7;
    }



    static void onApiKeyChanged(String newApiKey, String oldApiKey) {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogI(TAG, "onQuadaRixAPIKeyChanged() - " + oldApiKey + " -> " + newApiKey);
        }
    }

    static void onLanguageChanged(String newLanguage, String oldLanguage) {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogI(TAG, "onQuadaRixLanguageChanged() - " + oldLanguage + " -> " + newLanguage);
        }
    }

    static void onStateChanged(int newState, int oldState) {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogI(TAG, "onQuadaRixStateChanged() - " + QuadaRixState.describe(oldState) + " -> " + QuadaRixState.describe(newState));
        }
    }

    /**
     * Any state above 0 means init has been accepted at least once.
     */
    final boolean isControllerActive() {
        return controller.getState() > 0;
    }

    /**
     * In developer mode this logs and throws; otherwise it returns, and init reports the error
     * through the listener.
     */
    private static void ensureInitialized() {
        if (dbglog.isDeveloperMode()) {
            String tag = TAG;
            dbglog.LogE(tag, "MapControl.init() was called before calling QuadaRix.initialize() or after QuadaRix.onApplicationTerminate() was called");
            throw new QuadaRixException(dbglog.GENERAL_TAG + tag + " ERROR: Must be called AFTER calling QuadaRix.initialize()");
        }
    }

    /**
     * Used by the constructor, so creating a MapControl before QuadaRix is initialized always
     * throws.
     */
    private static void throwNotInitialized() {
        throw new QuadaRixException(dbglog.GENERAL_TAG + TAG + " ERROR: Must be called AFTER calling QuadaRix.initialize()"); //NOSONAR
    }

    /**
     * Returns null after onDestroy or once the context has been collected.
     */
    final Context getContextOrNull() {
        return contextRef != null ? contextRef.get() : null;
    }

    final SelectionCallbacks selectionCallbacks = new SelectionCallbacks() {

        @Override
        public final Polygon getSelectedPOIAreaPolygon() {
            return selection.selectedPOIAreaPolygon;
        }

        // The rule attached to the location's view takes precedence over the rule for its type;
        // with neither, the location is not selectable.
        @Override
        public final boolean isLocationUserSelectable(MPLocation loc) {
            LocationSelectionManager selection = MapControl.this.selection;
            if (loc != null) {
                LocationView locationView = loc.locationView;
                LocationDisplayRule rule;
                if (locationView != null) {
                    rule = locationView.displayRule;
                } else {
                    rule = null;
                }
                if (rule == null) {
                    rule = selection.stateCallbacks.getDisplayRuleManager().getRule(loc.getType());
                }
                if (rule != null) {
                    // Selectability depends on the current zoom, so the same location can be
                    // selectable at one zoom and not at another.
                    return rule.isVisibleAtZoom(selection.stateCallbacks.getMapState().getZoom());
                }
            }
            return false;
        }

        @Override
        public final void deselectLocation(){
            selection.deselectLocation();
        }

        @Override
        public final void updateSelectedPOI(int floorIndex) {
            selection.selectPoi(floorIndex);
        }

        @Override
        public final void selectLocation(MPLocation location, boolean zoomToMarker, boolean showInfoWindow, boolean isClicked, float maxDisplayZoom, int zoomHysteresis, GoogleMap.CancelableCallback cameraAnimationFinishCallback, boolean userTriggered) {
            selection.selectLocation(location,zoomToMarker,showInfoWindow,isClicked,maxDisplayZoom,zoomHysteresis,cameraAnimationFinishCallback,userTriggered);
        }

        @Override
        public final OnVenueFoundAtCameraTargetListener getOnVenueFoundListener() {
            return selection.onVenueFoundListener;
        }

        @Override
        public final FloorSelectorManager getFloorSelectorManager() {
            return selection.floorSelectorManager;
        }
    };

    private final MapCallbacks mapCallbacks = new MapCallbacks() {

        @Override
        public final void getCurrentVenueAtCameraTarget(OnVenueFoundAtCameraTargetListener callback) {
            controller.notifyVenueAtCenter(callback);
        }

        @Override
        public final MPLocation getLocation(Marker marker) {
            return controller.getLocationForMarker(marker);
        }

        @Override
        public final View getView() {
            return controller.mapContainer;
        }

        @Override
        public final CameraPosition getMapCameraCurrentPosition() {
            // Reading the camera here marks the next update as partial and caches the position on
            // the controller.
            controller.fullUpdate = false;
            controller.cameraPosition = controller.stateCallbacks.getMapState().googleMap.getCameraPosition();
            return controller.cameraPosition;
        }

        @Override
        public final void updateFromCameraEvent(int what, int delayMS) {
            controller.onUpdateRequested(what, delayMS);
        }

        @Override
        public final boolean refreshMap(int flag) {
            return controller.scheduleFlags(flag);
        }

        @Override
        public final void animateCamera(CameraUpdate cameraUpdate) {
            controller.stateCallbacks.getMapState().googleMap.animateCamera(cameraUpdate);
        }

        @Override
        public final boolean canUpdateMarkersOnTheMap() {
            return MapControlState.canUpdateMarkers(controller.getState());
        }

        @Override
        public final void updateVisibilityOfSelection() {
            controller.updateSelectedInfo();
        }

        @Override
        public final void doInitialMapControllerSetup(MIError error) {
            // Runs after sync finishes, or right away if data is already there; an error only sets
            // state 3, which still allows init to be called again.
            LocationMapRenderer controller = MapControl.this.controller;

            if (error != null) {
                controller.setState(3);
                return;
            }

            MapViewState mapViewState = controller.stateCallbacks.getMapState();

            // A destroyed instance stops here so nothing is registered with the SDK after
            // teardown.
            if (mapViewState.bearingChanged) {
                return;
            }

            OnPositionUpdateListener listener = new MapPositionUpdateListener(controller, mapViewState);

            QuadaRix quadaRix = QuadaRix.peekInstance();
            if (quadaRix.positionListeners == null) {
                quadaRix.positionListeners = new ArrayList<>();
            }
            // Remove then add avoids a duplicate entry, although a new listener object is created
            // on each call.
            quadaRix.positionListeners.remove(listener);
            quadaRix.positionListeners.add(listener);
            listeners.positionUpdateListener = listener;
            quadaRix.registerPositionListeners(true);

            Solution solution = QuadaRix.peekInstance().getSolutionOrNull();
            // The watermark is shown unless a solution is loaded and marked white-label.
            boolean isWhiteLabled = solution == null || !solution.mWhitelabel;
            controller.stateCallbacks.getMapAttributes().watermarkEnabled = isWhiteLabled;

            controller.updateWatermark();
            controller.initFloorSelector();

            ClusteringSettings clusteringSettings = controller.highlightState;
            final AppConfig appConfig = QuadaRix.getAppConfig();

            if (appConfig == null) {
                if (dbglog.isDeveloperMode()) {
                    dbglog.LogW(ClusteringSettings.TAG, "AppConfig data not available yet. Will use default values.");
                }
            } else {
                HashMap<String, String> settings = appConfig.getAppSettings();
                if (settings == null) {
                    if (dbglog.isDeveloperMode()) {
                        dbglog.LogW(ClusteringSettings.TAG, "AppConfig settings not available");
                    }
                } else {
                    // App settings fill in clustering and overlap hiding only when the app has not
                    // set them itself before init.
                    String poiGrouping = settings.get("poiGrouping");
                    Boolean isClusteringEnabled = null;
                    if (poiGrouping != null) {
                        try {
                            // Any text other than "true" (ignoring case) parses as false.
                            isClusteringEnabled = Boolean.parseBoolean(poiGrouping);
                        } catch (Exception e) {
                            if (dbglog.isDeveloperMode()) {
                                dbglog.LogE(ClusteringSettings.TAG, "Error while parsing the value of poiGrouping: " + poiGrouping);
                            }
                        }

                        if (isClusteringEnabled != null && !clusteringSettings.clusteringOverridden) {
                            clusteringSettings.clusteringEnabled = isClusteringEnabled;
                        }
                    }

                    String poiOverlap = settings.get("poiHideOnOverlap");
                    Boolean isHideOnOverlapEnabled = null;
                    if (poiOverlap != null) {
                        try {
                            isHideOnOverlapEnabled = Boolean.parseBoolean(poiOverlap);
                        } catch (Exception e) {
                            if (dbglog.isDeveloperMode()) {
                                dbglog.LogE(ClusteringSettings.TAG, "Error while parsing the value of poiHideOnOverlap: " + poiOverlap);
                            }
                        }

                        if (isHideOnOverlapEnabled != null && !clusteringSettings.hideOverlapOverridden) {
                            clusteringSettings.hideOnIconOverlap = isHideOnOverlapEnabled;
                        }
                    }
                }
            }

            // The controller state is reset only after clustering settings are final.
            controller.resetState();

            VenueCollection venues = QuadaRix.getVenues();
            if (venues != null && venues.getDefaultVenue() != null) {
                TileManager.getInstance().venue = venues.getDefaultVenue();
            }
        }

        @Override
        public final void updateMap(boolean updateLocations) {
            // Locations are redrawn only on request; the position indicator and floor polygons are
            // always refreshed.
            if (updateLocations) {
                controller.updateSelectedInfo();
                controller.updatePolygonStyles();
                controller.updateLocations(null, 4, null);
            }

            controller.updatePositionIndicator();
            controller.refreshFloorPolygons();
        }

        @Override
        public final List<MPLocation> getCurrentVisibleLocations() {
            return controller.visibleLocations;
        }

        @Override
        public final SparseArray<MPLocation> getLocationsInView() {
            return controller.markerLocations;
        }

        @Override
        public final GoogleMap.OnMarkerClickListener getMarkerClickListener(String locationId) {
            return controller.markerClickListeners.get(locationId);
        }
    };

    private final StateCallbacks stateCallbacks = new StateCallbacks() {

        @Override
        public final FloorSelectorInterface getFloorSelector() {
            return selection.floorSelectorManager.floorSelector;
        }

        @Override
        public final DisplayRuleManager getDisplayRuleManager() {
            return displayRules;
        }

        @Override
        public final MapControlState getMapAttributes() {
            return mapAttributes;
        }

        @Override
        public final Context getContext() {
           return getContextOrNull();
        }

        @Override
        public final MapViewState getMapState() {
            return mapState;
        }

        @Override
        public final long getCreationTime() {
            return creationTime;
        }

        @Override
        public final List<MPLocation> getSearchResults() {
            return MapControl.this.getSearchResults();
        }

        @Override
        public final boolean isFloorSelectorEnabled() {
            return MapControl.this.isFloorSelectorEnabled();
        }

    };

    private final ListenerCallbacks listenerCallbacks = new ListenerCallbacks() {

        @Override
        public final void addOnCameraIdleListener(GoogleMap.OnCameraIdleListener listener) {
            // This adds directly, unlike the public addOnCameraIdleListener, which goes through
            // Utils.addListener.
            listeners.cameraIdleListeners.add(listener);
        }

        @Override
        public void removeOnCameraIdleListener(GoogleMap.OnCameraIdleListener listener) {
            MapControl.this.removeOnCameraIdleListener(listener);
        }

        @Override
        public final void setupGoogleMapEventListeners() {
            listeners.registerGoogleListeners();
        }

        @Override
        public final void setOnWillUpdateLocationsOnMap(OnWillUpdateLocationsOnMap listener) {
            MapControl.this.setOnWillUpdateLocationsOnMap(listener);
        }

        @Override
        public final OnLocationSelectedListener getOnLocationSelectedListener() {
            return listeners.locationSelectedListener;
        }

        @Override
        public final OnFloorSelectedListener getOnFloorSelectedListener() {
            return listeners.floorSelectedListener;
        }

        @Override
        public final void invokeLoadingDataReadyCallback(MIError error) {
            // Loading results are delivered later through the dispatcher, not on the caller's
            // stack.
            listeners.notifyLoadingDataLater(error);
        }
    };
}
