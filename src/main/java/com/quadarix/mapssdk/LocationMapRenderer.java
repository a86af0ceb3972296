/*
 * Keeps indoor locations, area polygons, floor outlines, the position marker and a watermark in
 * sync on a Google Map. Location refresh requests enter updateLocations tagged with a source flag
 * and are ranked through priorityMap against the running MapLocationsUpdateTask. Each request then
 * starts, cancels the running task, waits in pendingUpdates or is dropped. A finished task chains
 * through deferUntilReady to renderLocations and then processQueue, which starts the next queued
 * request. A numeric state guarded by a static lock gates all of this: flags raised outside state
 * 4 collect in pendingFlags and are replayed by setState on entering state 4. resetState has to
 * run first, since it allocates the collections and priorityMap that the update path reads.
 */
package com.quadarix.mapssdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.Range;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.quadarix.mapssdk.errors.MIError;
import com.mapspeople.micommon.MIObjectBoundingboxHittester;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class LocationMapRenderer {

    static final String TAG = "ce";

    /**
     * updateWatermark, attachWatermark and setupFloorSelector cast this view to ViewGroup, so the
     * view given to setMapView must be a ViewGroup for those paths.
     */
    View mapContainer;  // Reference to the MapView

    StateCallbacks stateCallbacks;
    ListenerCallbacks listenerCallbacks;
    SelectionCallbacks selectionCallbacks;

    MapLocationsUpdateTask currentUpdate;
    List<MPLocation> locations; // Current list of locations

    /**
     * Read and written only inside synchronized(stateLock) in getState and setState; stateLock is
     * static, so state changes are serialised across all renderer instances even though the value
     * is per instance.
     */
    private volatile int currentState = 0;

    private MPLocationClusteringEngine clusterEngine;
    private DisplayRuleManager displayRules;

    ImageView watermark;
    ImageView overlayWatermarkView;
    View watermarkContainer;
    private int watermarkStartMargin, overlayStartMargin;
    private int watermarkTopMargin, overlayTopMargin;
    private int watermarkEndMargin, overlayEndMargin;
    private int watermarkBottomMargin, overlayBottomMargin;

    /**
     * Guards pendingState for getPendingState and setPendingState; it is separate from the static
     * stateLock.
     */
    final Object stateLockObject = new Object();
    private static final Object stateLock = new Object();

    /**
     * These are keyed by each location's floorIndex; recycleLocations moves locations from
     * locationViews into recycledLocations, which renderLocations drains.
     */
    SparseArray<LocationTimestamp> locationViews;
    SparseArray<MPLocation> recycledLocations;
    SparseIntArray locationIndexes;


    /**
     * Record the outline last drawn by showFloorPolygons; Integer.MAX_VALUE and null mean nothing
     * is drawn, so the next eligible call rebuilds.
     */
    int currentFloorIndex;
    String currentBuildingId;
    ClusteringSettings highlightState;
    int highlightColor;

    // FIFO queue field
    private List<PendingUpdate> pendingUpdates;

    CameraPosition cameraPosition;

    List<Polygon> floorPolygons;

    /**
     * Zoom below which onCameraIdle removes floor outlines and showFloorPolygons draws none; set
     * to 17 in the constructor.
     */
    int minZoom;

    List<MPLocation> pendingLocations = new ArrayList<>();

    List<MPLocationCluster> clusters = new ArrayList<>();

    PositionIndicator positionIndicator;

    FastSphericalUtils sphericalUtils;

    MIObjectBoundingboxHittester boundingboxHittester;

    List<Integer> visibleIds;

    ConcurrentHashMap<MPLocation, RectF> locationBounds;
    ConcurrentHashMap<MPLocation, android.graphics.Point> locationPoints;
    ConcurrentHashMap<MPLocation, Byte> locationStates;
    List<String> pendingIds;
    List<MPLocation> staleLocations;
    HashSet<Integer> removedIds;
    SparseArray<MPLocation> markerLocations;
    List<MPLocation> visibleLocations;
    int updateReason;

    /**
     * Keyed by the marker's String tag; see setMarkerClickListener.
     */
    HashMap<String, GoogleMap.OnMarkerClickListener> markerClickListeners;

    /**
     * Maps an update source flag to its rank, where a smaller value wins; a source missing from
     * the map reads as 0 through SparseIntArray's default, which is the highest rank.
     */
    private SparseIntArray priorityMap;
    private Thread searchThread;

    private float lastZoom;
    private int lastSource;
    /**
     * lastZoomTime limits reason-1 updates in onUpdateRequested to one per 250 ms;
     * updateStartNanos is set by startUpdate and updateDurationNanos is derived from it when
     * processQueue finds nothing left.
     */
    private long lastZoomTime;
    private long updateStartNanos;
    private long updateDurationNanos;
    /**
     * Bit set of update sources raised by scheduleFlags while an update could not run;
     * dispatchPendingFlags replays part of it on entering state 4.
     */
    private int pendingFlags;
    private boolean keepSelection;


    private String travelMode;
    float defaultTilt;
    private HashMap<MPLocation, Polygon> areaPolygons;
    boolean outlinesEnabled;

    MPLocationClusterImageAdapter clusterImageAdapter;

    /**
     * Floor outline PolygonOptions keyed by building id concatenated with the floor number;
     * showFloorPolygons builds each entry once and reuses it on later visits.
     */
    HashMap<String, PolygonOptions[]> floorOptionsCache;

    int pendingState;

    boolean polygonsShown;
    boolean fullUpdate;

    final GoogleMap.OnCameraIdleListener cameraIdleListener = this::onCameraIdle;

    LocationMapRenderer(
            final StateCallbacks stateCallbacks,
            final ListenerCallbacks listenerCallbacks,
            final SelectionCallbacks selectionCallbacks) {

        this.stateCallbacks = stateCallbacks;
        this.listenerCallbacks = listenerCallbacks;
        this.selectionCallbacks = selectionCallbacks;

        this.positionIndicator = new PositionIndicator();

        // State 1 is set before resetState has run; dispatchPendingFlags acts only on state 4, so
        // no update is attempted while the collections are still unallocated.
        this.setState(1);
        this.boundingboxHittester = MIObjectBoundingboxHittester.create();

        this.sphericalUtils = new FastSphericalUtils();
        this.locations = new ArrayList<>();
        this.travelMode = "WALKING";

        markerClickListeners = new HashMap<>();
        pendingFlags = 0;

        defaultTilt = 45f;
        areaPolygons = new HashMap<>();

        clusterImageAdapter = null;

        this.listenerCallbacks.setupGoogleMapEventListeners();

        highlightState = new ClusteringSettings();
        highlightColor = QuadaRix.getHighLightColor();

        floorPolygons = new ArrayList<>();

        outlinesEnabled = false;
        minZoom = 17;

        floorOptionsCache = new HashMap<>();

        this.stateCallbacks.getMapState().tiltChanged = true;

        displayRules = this.stateCallbacks.getDisplayRuleManager();
        // The clustering engine uses the same DisplayRuleManager as displayRules, and both go to
        // every MapLocationsUpdateTask in startUpdate.
        clusterEngine = new MPLocationClusteringEngine(displayRules);
    }

    // Methods

    private void dispatchPendingFlags(int state) {
        // Only entry into state 4 replays flags. 0x7a0 is 32|128|256|512|1024, the five flags
        // replayed below in that fixed order. The set is cleared only when one of them is present:
        // with pendingFlags 96 (32|64) an update runs for 32 and 64 is cleared with it, while 64
        // alone stays pending. This runs inside setState's synchronized block, and updateLocations
        // re-enters stateLock through getState, which Java's reentrant monitors allow.
        if (state == 4) {
            if ((pendingFlags & 0x7a0) != 0) {
                if (((pendingFlags & 32) != 0)) {
                    updateLocations(null, 32, null);
                }

                if (((pendingFlags & 128) != 0)) {
                    updateLocations(null, 128, null);
                }

                if ((pendingFlags & 256) != 0) {
                    updateLocations(null, 256, null);
                }

                if ((pendingFlags & 512) != 0) {
                    updateLocations(null, 512, null);
                }

                if ((pendingFlags & 1024) != 0) {
                    updateLocations(null, 1024, null);
                }
                pendingFlags = 0;
            }
        }
    }

    /**
     * Second half of an update cycle, called when a MapLocationsUpdateTask reports ready. With a
     * context and map view it posts renderLocations, whose listener then calls onUpdateReady;
     * without them it skips rendering and goes straight to onUpdateReady, so the queue still
     * advances.
     */
    private void deferUntilReady(final int pendingState) {
        final ReadyListener readyListener = new ReadyListener() {
            @Override
            public void onResult() {
                onUpdateReady(pendingState);
            }
        };
        final Context context = stateCallbacks.getContext();

        if (context != null && mapContainer != null) {
            ThreadManager.postCustom(new Runnable() {
                @Override
                public void run() {
                    renderLocations(readyListener);
                }
            });
        } else {
            readyListener.onResult();
        }
    }


    /**
     * Moves the pipeline on by starting the next queued update, or marking it idle through
     * processQueue.
     */
    private void onUpdateReady(int pendingState) {
        processQueue();
    }

    /**
     * Detaches the view from every location held by the location service, walking the list from
     * the end; does nothing when no QuadaRix instance exists or the service has no list yet.
     */
    static void resetLocationStates() {
        final QuadaRix quadaRix = QuadaRix.peekInstance();
        if (quadaRix != null) {
            final List<MPLocation> locations = quadaRix.getLocationsFromService();
            if (locations != null) {
                int index = locations.size();
                while (--index >= 0) {
                    MPLocation loc = locations.get(index);
                    loc.detachView();
                }
            }
        }
    }


    /**
     * Forwards floor selections to the registered listener as the floor's z-index, and only when
     * such a listener is set.
     */
    private FloorSelectorManagerListener floorSelectedListener = new FloorSelectorManagerListener() {
        @Override
        public final void onFloorSelected(Floor floor) {
            if (LocationMapRenderer.this.listenerCallbacks.getOnFloorSelectedListener() != null) {
                LocationMapRenderer.this.listenerCallbacks.getOnFloorSelectedListener().onFloorSelected(floor.getZIndex());
            }
        }
    };

    // Updating with new locations
    final LocationsUpdatedListener locationsListener = new LocationsUpdatedListener() {
        // Records changed locations in the shared notifier's pending map by id, leaving any entry
        // already queued for the same id in place. It then raises flag 32, which runs now in state
        // 4 or waits in pendingFlags.
        @Override
        public void onLocationsUpdated(final List<MPLocation> changedLocations, int sourceType) {
            if (stateCallbacks.getDisplayRuleManager() != null) {
                stateCallbacks.getDisplayRuleManager();
            }

            final LocationUpdateNotifier notifier = LocationUpdateNotifier.getInstance();

            for (MPLocation changedLocation : changedLocations) {
                if (!notifier.pendingLocations.containsKey(changedLocation.id)) {
                    notifier.pendingLocations.put(changedLocation.id, changedLocation);
                }
            }

            scheduleFlags(32);
        }

        // Deleted locations are moved to the recycle set first, so the update raised by flag 64
        // finds them ready for renderLocations to process.
        @Override
        public void onLocationsDeleted(final List<MPLocation> deletedLocations, int sourceType) {
            if (stateCallbacks.getDisplayRuleManager() != null) {
                stateCallbacks.getDisplayRuleManager();
            }

            recycleLocations(deletedLocations);
            scheduleFlags(64);
        }

        // Only a change to AVAILABLE triggers a refresh, using the same flag 32 as changed
        // locations; other statuses are ignored.
        @Override
        public void onStatusChanged(MPLocationSourceStatus status, int sourceType) {
            if (status == MPLocationSourceStatus.AVAILABLE) {
                scheduleFlags(32);
            }
        }
    };

    /**
     * Installs the default floor selector into the map container and routes its selections to
     * floorSelectedListener; the venue check at the end runs whether or not a context was
     * available.
     */
    private void setupFloorSelector() {
        final Context context = stateCallbacks.getContext();
        if (context != null) {
            final MPDefaultFloorSelector floorSelector = new MPDefaultFloorSelector(context);
            final FloorSelectorManager selectorManager = selectionCallbacks.getFloorSelectorManager();
            selectorManager.setFloorSelector(floorSelector, (ViewGroup) mapContainer);
            selectorManager.setSelectorListener(floorSelectedListener);
        }
        updateVenueFound();
    }

    private int getPendingState() {
        synchronized (stateLockObject) {
            return pendingState;
        }
    }

    /**
     * Sets the map's own watermark margins to the originals captured in setMapView plus the
     * current map padding, so repeated calls never accumulate. For example, a start margin of 8
     * with padding.start 40 gives 48 every time. The overlay watermark is refreshed afterwards.
     */
    private void applyWatermarkMargins() {
        if (watermark != null) {
            final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) watermark.getLayoutParams();
            final MapPadding padding = stateCallbacks.getMapAttributes().padding;

            params.setMarginStart(watermarkStartMargin + padding.start);
            params.topMargin = watermarkTopMargin + padding.top;
            params.setMarginEnd(watermarkEndMargin + padding.end);
            params.bottomMargin = watermarkBottomMargin + padding.bottom;
            watermark.setLayoutParams(params);
        }

        updateWatermark();
    }

    private void updatePosition() {
        showPosition(null);
    }

    /**
     * reason 0 with source 3 makes onUpdateRequested treat the call as a zoom change, so it forces
     * a location update at the current camera.
     */
    private void requestRefresh() {
        onUpdateRequested(0, 3);
    }

    /**
     * Completion of solution loading. On success, display rules start loading, and their
     * error-free completion raises flag 128 through onError; state 4 is then entered, which
     * replays pending flags. A failure leaves state 3 instead. The loading-ready callback fires in
     * both cases, with the error or with null.
     */
    private void onSolutionLoaded(final DisplayRuleManager ruleManager, final MIError results) {
        if (results == null) {
            ruleManager.loadDisplayRules(e -> onError(e));
            setState(4);
        } else {
            if (dbglog.isDeveloperMode()) {
                dbglog.LogW(TAG, "ERROR: loadSolutionData() error: " + results.message);
            }
            setState(3);
        }

        listenerCallbacks.invokeLoadingDataReadyCallback(results);
    }

    /**
     * Called when display rules finish loading; only a null error schedules the flag-128 refresh,
     * and errors are not acted on here.
     */
    private void onError(MIError error) {
        if (error == null) {
            scheduleFlags(128);
        }
    }

    static void registerLocations(List<MPLocation> locations) {
        LocationUpdateNotifier.getInstance().registerLocations(locations);
    }

    /**
     * Does nothing until QuadaRix is ready and a context exists. If the projection already has a
     * visible region, an update with source 2 runs now; otherwise a full refresh is posted through
     * ThreadManager and runs later as requestRefresh.
     */
    final void updateWhenReady() {
        if (QuadaRix.isReady()) {
            if (stateCallbacks.getContext() != null) {
                if (stateCallbacks.getMapState().projection.getVisibleRegion() != null) {
                    updateLocations(null, 2, null);
                } else {
                    final Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            requestRefresh();
                        }
                    };
                    ThreadManager.postCustom(runnable);
                }
            }
        }
    }

    final int getState() {
        synchronized (stateLock) {
            return currentState;
        }
    }

    /**
     * Consumes the boundsChanged flag, so the watermark layout runs once per change.
     */
    final void applyPendingWatermark() {
        final MapViewState state = stateCallbacks.getMapState();
        if (state.boundsChanged) {
            state.boundsChanged = false;
            applyWatermarkMargins();
        }
    }

    /**
     * Keeps the selected location's view, info window and area polygon in step with the floor
     * selector: all of them are hidden when the location is on another floor and shown when it
     * matches.
     */
    final void updateSelectedInfo() {
        final MPLocation selectedLocation = stateCallbacks.getMapState().selectedLocation;
        final Polygon selectedAreaPolygon = selectionCallbacks.getSelectedPOIAreaPolygon();

        if (selectedLocation != null || (selectedLocation != null && selectedAreaPolygon != null)) {

            final FloorSelectorManager selectorManager = selectionCallbacks.getFloorSelectorManager();

            if (selectedLocation.getFloor() != selectorManager.getCurrentFloor()) {
                selectedLocation.setViewVisible(false);
                selectedLocation.hideInfoWindow();
                if (selectedAreaPolygon != null) {
                    selectedAreaPolygon.setVisible(false);
                }
            } else {
                selectedLocation.setViewVisible(true);
                selectedLocation.showInfoWindow();
                if (selectedAreaPolygon != null) {
                    selectedAreaPolygon.setVisible(true);
                }
            }
        }
    }

    /**
     * Restyles each area polygon from its location's display rule. A polygon shows only when the
     * zoom lies within zoomFrom..zoomTo inclusive and its location is on the current floor;
     * zoomFrom 18 and zoomTo 22 at zoom 17.5 hide it. Polygons whose location has no rule, or no
     * polygon rule, are left as they are.
     */
    final void updatePolygonStyles() {
        final MapViewState mapState = stateCallbacks.getMapState();
        for (Map.Entry<MPLocation, Polygon> entry : areaPolygons.entrySet()) {
            final MPLocation location = entry.getKey();
            final Polygon polygon = entry.getValue();
            final LocationDisplayRule rule = stateCallbacks.getDisplayRuleManager().getLocationDisplayRule(location);
            if (rule != null) {
                final PolygonDisplayRule polygonRule = rule.getPolygonDisplayRule();
                if (polygonRule != null) {
                    final float zoomTo = polygonRule.getZoomTo();
                    final float zoomFrom = polygonRule.getZoomFrom();
                    final float zoom = mapState.getZoom();
                    if (zoom <= zoomTo && zoom >= zoomFrom && location.getFloor() == mapState.getCurrentFloor()) {
                        polygon.setFillColor(polygonRule.getFillColorInt());
                        polygon.setStrokeColor(polygonRule.getStrokeColorInt());
                        polygon.setStrokeWidth(polygonRule.getStrokeWidth());
                        polygon.setVisible(polygonRule.getIsVisible());
                        continue;
                    }
                    polygon.setVisible(false);
                }
            }
        }
    }

    private void addPendingFlags(int flags) {
        pendingFlags |= flags;
    }

    /**
     * Starts one update immediately; the previous currentUpdate reference is dropped here, and
     * updateLocations cancels that task beforehand when pendingState is below 3. The task's ready
     * listener calls deferUntilReady, which renders and then calls processQueue, so each finished
     * task pulls in the next queued request.
     */
    private void startUpdate(List<MPLocation> locations, int source, OnUpdateMapLocationsReady callback) {
        if (currentUpdate != null) {
            currentUpdate = null;
        }
        currentUpdate = new MapLocationsUpdateTask(locations, source, callback,
                new ReadyListener() {
                    @Override
                    public void onResult() {
                        deferUntilReady(source);
                    }
                }, stateCallbacks, displayRules, clusterEngine, this);

        updateStartNanos = System.nanoTime();
        ThreadManager.postLocation(currentUpdate);
    }

    /**
     * Each reset does four things: it turns the watermark on only for a loaded solution that is
     * not whitelabel, empties the per-update collections and the queue, and starts loading
     * solution data. onSolutionLoaded then handles the result. A QuadaRix instance is required.
     */
    final void resetState() {
        final QuadaRix quadaRix = QuadaRix.peekInstance();
        final Solution solution = quadaRix.getSolutionOrNull();
        final MapViewState state = stateCallbacks.getMapState();

        stateCallbacks.getMapAttributes().watermarkEnabled = solution != null && !solution.mWhitelabel;

        // The collections and priorityMap are allocated only on the first reset, guarded by
        // locationsChanged, which this block sets; later resets reuse and clear them.
        // locationViews and recycledLocations are not in the clear list below, so their entries
        // survive a reset.
        if (!state.locationsChanged) {
            state.locationsChanged = true;
            locationViews = new SparseArray<>(128);
            markerLocations = new SparseArray<>(128);
            visibleLocations = new ArrayList<>(128);
            locationIndexes = new SparseIntArray(128);
            staleLocations = new ArrayList<>();
            recycledLocations = new SparseArray<>();
            pendingIds = new ArrayList<>();

            removedIds = new HashSet<>();

            sphericalUtils = new FastSphericalUtils();

            locationBounds = new ConcurrentHashMap<>(128);
            locationStates = new ConcurrentHashMap<>(128);
            locationPoints = new ConcurrentHashMap<>(128);

            visibleIds = new ArrayList<>(128);

            pendingUpdates = new ArrayList<>();
            pendingState = 0;

            priorityMap = new SparseIntArray(12);

            // Smaller values win in updateLocations: 16 ranks highest, then 128, 256, 8, 32, 64,
            // 512, 1024, 2048, 2 and 4, with 1 lowest. So a zoom-driven update from
            // onUpdateRequested (source 1) never displaces another update, while a search update
            // from applySearchSelection (source 8) outranks change notifications (32).
            priorityMap.put(16, 0);
            priorityMap.put(128, 1);
            priorityMap.put(256, 2);
            priorityMap.put(8, 3);
            priorityMap.put(32, 4);
            priorityMap.put(64, 5);
            priorityMap.put(512, 6);
            priorityMap.put(1024, 7);
            priorityMap.put(2048, 8);
            priorityMap.put(2, 9);
            priorityMap.put(4, 10);
            priorityMap.put(1, 11);
        }

        markerLocations.clear();
        visibleLocations.clear();
        locationIndexes.clear();
        staleLocations.clear();
        pendingIds.clear();
        removedIds.clear();
        locationBounds.clear();
        locationStates.clear();
        locationPoints.clear();
        visibleIds.clear();
        pendingUpdates.clear();
        pendingState = 0;

        final DisplayRuleManager ruleManager = stateCallbacks.getDisplayRuleManager();
        ruleManager.loadSolutionData(error -> onSolutionLoaded(ruleManager, error));
    }

    /**
     * Resolves a marker back to its location through the Integer tag that renderLocations sets to
     * location.floorIndex. Service locations are searched first, then the map state's clusters,
     * both linearly, and the first match is returned. A missing, non-Integer or unmatched tag
     * yields null.
     */
    final MPLocation getLocationForMarker(Marker marker) {
        if (marker != null) {
            final Object tag = marker.getTag();

            final int theFloorIndex;
            try {
                Integer floorIndex = Utils.castAs(Integer.class, tag);
                if (floorIndex == null) {
                    return null;
                }

                theFloorIndex = floorIndex;
            } catch (Exception x) {
                return null;
            }

            final List<MPLocation> locations = QuadaRix.peekInstance().getLocationsFromService();
            if (locations == null) {
                return null;
            }

            for (MPLocation location : locations) {
                if (location.floorIndex == theFloorIndex) {
                    return location;
                }
            }

            final MapViewState mapState = stateCallbacks.getMapState();
            for (MPLocation location : mapState.clusters) {
                if (location.floorIndex == theFloorIndex) {
                    return location;
                }
            }
        }

        return null;
    }

    /**
     * Stores the container and captures the watermark view's original margins, so
     * applyWatermarkMargins always adds padding to these base values and never to already padded
     * ones.
     */
    final void setMapView(View view) {
        mapContainer = view;
        watermark = (ImageView) mapContainer.findViewWithTag("GoogleWatermark");
        if (watermark != null) {
            final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) watermark.getLayoutParams();
            watermarkStartMargin = params.getMarginStart();
            watermarkTopMargin = params.topMargin;
            watermarkEndMargin = params.getMarginEnd();
            watermarkBottomMargin = params.bottomMargin;
        }
    }

    /**
     * The first call inflates the overlay watermark and aligns its image to the end edge for the
     * layout direction (FIT_END in LTR, FIT_START in RTL). It also records the base margins and
     * adds the view to the container. Every call then sets the margins to base plus current
     * padding, so the method can be repeated.
     */
    private void attachWatermark(final Context context) {
        ViewGroup.MarginLayoutParams params;

        if (watermarkContainer == null) {
            final LayoutInflater inflater = LayoutInflater.from(context);

            watermarkContainer = inflater.inflate(R.layout.misdk_control_watermark, null, false);
            overlayWatermarkView = (ImageView) watermarkContainer.findViewById(R.id.mp_watermark);

            final int layoutDir = context.getResources().getConfiguration().getLayoutDirection();
            switch (layoutDir) {
                case View.LAYOUT_DIRECTION_LTR:
                    overlayWatermarkView.setScaleType(ImageView.ScaleType.FIT_END);
                    break;
                case View.LAYOUT_DIRECTION_RTL:
                    overlayWatermarkView.setScaleType(ImageView.ScaleType.FIT_START);
                    break;
            }

            params = (ViewGroup.MarginLayoutParams) overlayWatermarkView.getLayoutParams();
            overlayStartMargin = params.getMarginStart();
            overlayTopMargin = params.topMargin;
            overlayEndMargin = params.getMarginEnd();
            overlayBottomMargin = params.bottomMargin;

            if (mapContainer != null) {
                ((ViewGroup) mapContainer).addView(watermarkContainer);
            }
        } else {
            params = (ViewGroup.MarginLayoutParams) overlayWatermarkView.getLayoutParams();
        }

        final MapPadding padding = stateCallbacks.getMapAttributes().padding;
        params.setMarginStart(overlayStartMargin + padding.start);
        params.topMargin = overlayTopMargin + padding.top;
        params.setMarginEnd(overlayEndMargin + padding.end);
        params.bottomMargin = overlayBottomMargin + padding.bottom;
        overlayWatermarkView.setLayoutParams(params);
    }

    /**
     * Shows or repositions the overlay watermark only when it is enabled and both a container and
     * a context exist; the view work is posted through ThreadManager.
     */
    final void updateWatermark() {
        if (!stateCallbacks.getMapAttributes().watermarkEnabled) {
            return;
        }

        if (mapContainer == null) {
            return;
        }

        final Context context = stateCallbacks.getContext();
        if (context == null) {
            return;
        }

        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                attachWatermark(context);
            }
        };
        ThreadManager.postCustom(runnable);
    }

    final void refreshFloorPolygons() {
        final MapViewState mapState = stateCallbacks.getMapState();
        showFloorPolygons(mapState.building, mapState.getCurrentFloor());
    }

    /**
     * Sets floorChanged, so the next showPosition call with a real position recentres the camera.
     * The floor selector switches to the indicator's floor when the current building has that
     * floor, and a position redraw is posted.
     */
    final void resetLocationStatesInstance() {
        final MapViewState mapState = stateCallbacks.getMapState();
        mapState.floorChanged = true;
        final int locationFloor = positionIndicator.getFloor();
        final Building building = mapState.building;
        if (building != null && building.hasFloorIndex(locationFloor)) {
            final FloorSelectorManager selectorManager = selectionCallbacks.getFloorSelectorManager();
            selectorManager.selectFloor(locationFloor, false);
            updateVenueFound();
        }

        updatePositionIndicator();
    }

    /**
     * Clears floorChanged and clusteringEnabled, so showPosition stops recentring the camera until
     * resetLocationStatesInstance sets floorChanged again.
     */
    final void onCameraStopped() {
        final MapViewState mapState = stateCallbacks.getMapState();
        mapState.floorChanged = false;
        mapState.clusteringEnabled = false;
    }

    /**
     * Below minZoom, the outlines drawn by showFloorPolygons are removed and polygonsShown is
     * cleared; zoom 16.8 against minZoom 17 removes them. At or above it, showFloorPolygons
     * redraws only when the building, floor or shown state changed.
     */
    final void onCameraIdle() {
        final MapViewState mapState = stateCallbacks.getMapState();
        if (mapState.getZoom() < minZoom) {
            if (!floorPolygons.isEmpty()) {
                for (Polygon floorPolygon : floorPolygons) {
                    floorPolygon.remove();
                }
                floorPolygons.clear();

                polygonsShown = false;
            }
            return;
        }

        refreshFloorPolygons();
    }

    /**
     * Posts a redraw of the position indicator with its last known position; because no new
     * position is passed, the camera does not move.
     */
    final void updatePositionIndicator() {
        if (stateCallbacks.getContext() != null && stateCallbacks.getMapState().googleMap != null) {
            ThreadManager.postCustom(new Runnable() {
                @Override
                public void run() {
                    updatePosition();
                }
            });
        }
    }

    /**
     * Creates the default floor selector only when none exists and the selector is enabled,
     * posting the setup through ThreadManager.
     */
    final void initFloorSelector() {
        if (stateCallbacks.getFloorSelector() == null && stateCallbacks.isFloorSelectorEnabled()) {
            ThreadManager.postCustom(new Runnable() {
                @Override
                public void run() {
                    setupFloorSelector();
                }
            });
        }
    }

    /**
     * Reports the venue nearest the camera only when QuadaRix is ready, the state counts as
     * active, buildings are loaded and a map exists.
     */
    final void updateVenueFound() {
        if (!QuadaRix.isReady()) {
            return;
        }

        final QuadaRix quadaRix = QuadaRix.peekInstance();
        final BuildingCollection buildings = quadaRix.getBuildingCollectionOrNull();

        if (MapControlState.isActive(getState()) && buildings != null && stateCallbacks.getMapState().googleMap != null) {
            notifyVenueAtCenter(selectionCallbacks.getOnVenueFoundListener());
        }
    }

    /**
     * Returns true only when the update ran immediately. A pending bearing change drops the
     * request outright. States 2 and 5 keep the flags for replay, and state 6 refreshes the
     * displayed search results and keeps them too. State 7 keeps them by falling through to
     * default, and any other state drops them.
     */
    final boolean scheduleFlags(final int flags) {
        final MapViewState mapState = stateCallbacks.getMapState();
        if (mapState.bearingChanged) {
            return false;
        }

        switch (getState()) {
            case 4:
                updateLocations(null, flags, null);
                return true;
            case 2:
            case 5:
                addPendingFlags(flags);
                return false;
            case 6:
                updateLocations(stateCallbacks.getSearchResults(), flags, null);
                addPendingFlags(flags);
                return false;
            case 7:
                addPendingFlags(flags);
            default:
                return false;
        }
    }

    /**
     * Validates and starts the display of search results. Each early failure (no context, no map,
     * negative durationMs) still calls readyListener, so callers are not left waiting, and returns
     * false. Otherwise it enters state 4, interrupts a previous search thread that is still alive,
     * and starts a thread that hands the list to prepareSearchResults. Once the update finishes,
     * applyResult frames the camera or selects the single result.
     */
    final boolean displaySearchResults2(final List<MPLocation> locations, final boolean animateDisplay, final int cameraPadding, boolean keepSelection, final CameraUpdate cameraUpdate, final int durationMs, final GoogleMap.CancelableCallback callback, ReadyListener readyListener) {
        final Context context = stateCallbacks.getContext();
        final MapViewState mapState = stateCallbacks.getMapState();

        if (context == null) {
            if (dbglog.isDeveloperMode()) {
                dbglog.LogE(TAG, "displaySearchResults() - Context is null");
            }
            if (readyListener != null) {
                readyListener.onResult();
            }
            return false;
        }

        if (mapState.googleMap == null) {
            if (dbglog.isDeveloperMode()) {
                dbglog.LogE(TAG, "displaySearchResults() - Google Map is null");
            }
            if (readyListener != null) {
                readyListener.onResult();
            }
            return false;
        }

        if (!Preconditions.checkDeveloperArgument(durationMs >= 0, "durationMs can't be negative")) {
            if (readyListener != null) {
                readyListener.onResult();
            }
            return false;
        }

        // Cleanup list
        int index = locations.size();
        // Removes nulls in place from the caller's list, walking backwards so a removal never
        // shifts an index still to be visited; [a, null, b] becomes [a, b].
        while (--index >= 0) {
            if (locations.get(index) == null) {
                locations.remove(index);
            }
        }

        this.keepSelection = keepSelection;
        // Entering state 4 from another state replays pending flags before the search update
        // starts; applySearchSelection later moves the renderer to state 6.
        setState(4);

        if (searchThread != null && searchThread.isAlive()) {
            searchThread.interrupt();
            if (dbglog.isDeveloperMode()) {
                dbglog.LogW(TAG, "displaySearchResults() - Interrupted");
            }
        }


        OnUpdateMapLocationsReady updateMapLocationsReady = new OnUpdateMapLocationsReady() {
            /**
             * Called when the map locations have been updated on the map.
             * @param bounds The geographical bounds of the locations.
             * @param visibleLocations The locations that are visible on the map.
             */
            @Override
            public void onUpdateMapLocationsReady(LatLngBounds bounds, List<MPLocation> visibleLocations) {
                ThreadManager.postCustom(new Runnable() {
                    @Override
                    public void run() {
                        applyResult(mapState, context, callback, readyListener, locations, cameraUpdate, cameraPadding, animateDisplay, durationMs);
                    }
                });
            }

            // Runs through ThreadManager.postCustom and uses the locations passed to
            // displaySearchResults2 rather than the listener's arguments. An explicit callback
            // takes precedence; otherwise readyListener is wrapped so that it fires on both finish
            // and cancel. With neither, no completion is reported.
            private void applyResult(final MapViewState mapState, Context context, final GoogleMap.CancelableCallback callback, final ReadyListener readyListener, final List<MPLocation> locations, CameraUpdate cameraUpdate, int cameraPadding, boolean animateDisplay, int durationMs) {
                if (mapState.googleMap != null && context != null) {
                    GoogleMap.CancelableCallback resultCallback = null;

                    boolean hasCallback = callback != null;
                    if (hasCallback || readyListener != null) {
                        if (!hasCallback) {
                            resultCallback = new GoogleMap.CancelableCallback() {
                                @Override
                                public void onFinish() {
                                    readyListener.onResult();
                                }

                                @Override
                                public void onCancel() {
                                    readyListener.onResult();
                                }
                            };
                        } else {
                            resultCallback = callback;
                        }
                    }

                    // Several results frame the camera around all of them, padded by cameraPadding
                    // or, when it is 0, by the misdk_camera_animate_bbox_padding dimension; a
                    // supplied cameraUpdate replaces the computed bounds. A single result is
                    // selected instead, and an empty list moves nothing and reports nothing.
                    final int locationCount = locations.size();
                    if (locationCount > 1) {
                        if (cameraUpdate == null) {
                            int padding = (cameraPadding != 0) ? cameraPadding
                                    : context.getResources().getDimensionPixelSize(R.dimen.misdk_camera_animate_bbox_padding);
                            final LatLngBounds.Builder visibleBounds = new LatLngBounds.Builder();
                            for (MPLocation location : locations) {
                                visibleBounds.include(location.getLatLng());
                            }
                            cameraUpdate = CameraUpdateFactory.newLatLngBounds(visibleBounds.build(), padding);
                        }

                        if (cameraUpdate != null) {
                            GoogleMap map = mapState.googleMap;
                            final boolean hasFinalizeCallback = resultCallback != null;
                            // durationMs 0 lets the map use its default animation length; without
                            // animation the camera jumps and completion is reported at once
                            // through onFinish.
                            if (animateDisplay) {
                                final boolean hasDuration = durationMs != 0;
                                if (!hasDuration && !hasFinalizeCallback) {
                                    map.animateCamera(cameraUpdate);
                                } else {
                                    if (!hasDuration) {
                                        map.animateCamera(cameraUpdate, resultCallback);
                                    } else {
                                        map.animateCamera(cameraUpdate, durationMs, resultCallback);
                                    }
                                }
                            } else {
                                map.moveCamera(cameraUpdate);
                                if (hasFinalizeCallback) {
                                    resultCallback.onFinish();
                                }
                            }
                        }
                    } else {
                        if (!locations.isEmpty()) {
                            selectionCallbacks.selectLocation(locations.get(0), animateDisplay, true, true, 0, durationMs, resultCallback, false);
                        }
                    }
                }
            }
        };

        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                prepareSearchResults(locations, updateMapLocationsReady);
            }
        };

        searchThread = ThreadManager.newThread(runnable);
        searchThread.start();

        return true;
    }

    /**
     * Keeps the current selection only when keepSelection is set and the single result has the
     * same floorIndex as the selected location; anything else deselects. State 6 is then entered
     * and the results are rendered with source 8, and the callback fires when the update is done.
     */
    private void applySearchSelection(List<MPLocation> locations, MapViewState mapState, OnUpdateMapLocationsReady updateMapLocationsReady) {
        final int locationCount = locations.size();
        boolean deselect = true;

        if (mapState.selectedLocation != null && keepSelection && locationCount == 1) {
            MPLocation location = locations.get(0);
            if (mapState.selectedLocation.floorIndex == location.floorIndex) {
                deselect = false;
            }
        }
        if (deselect) {
            selectionCallbacks.deselectLocation();
        }

        setState(6);
        updateLocations(locations, 8, updateMapLocationsReady);
    }

    /**
     * The tag must be a String, because it is cast; a marker without a tag is ignored. Any
     * listener already stored for the same tag is replaced.
     */
    final void setMarkerClickListener(Marker marker, GoogleMap.OnMarkerClickListener listener) {
        final Object markerTag = marker.getTag();

        if (markerTag != null) {
            final String markerId = (String) markerTag;
            if (markerClickListeners.size() > 0) {
                markerClickListeners.remove(markerId);
            }
            markerClickListeners.put(markerId, listener);
        }
    }

    /**
     * Runs on the search thread and hands the selection and update back through
     * ThreadManager.postCustom; without a context or map it reports completion at once with null
     * bounds and null locations.
     */
    private void prepareSearchResults(final List<MPLocation> locations, final OnUpdateMapLocationsReady updateMapLocationsReady) {
        final MapViewState mapState = stateCallbacks.getMapState();
        final Context context = stateCallbacks.getContext();
        if (context != null && mapState.googleMap != null) {
            ThreadManager.postCustom(new Runnable() {
                @Override
                public void run() {
                    applySearchSelection(locations, mapState, updateMapLocationsReady);
                }
            });
        } else {
            updateMapLocationsReady.onUpdateMapLocationsReady(null, null);
        }
    }

    /**
     * Entry point for camera-driven refreshes. Camera position and projection are refreshed even
     * when the state is not active, and reason 0 marks a full update. reason 0 counts as a zoom
     * change only for sources 2 and 3, and reason 1 at most once per 250 ms. Any other reason also
     * counts as a bounds change, which refreshes venue detection and the selected POI.
     */
    final void onUpdateRequested(final int reason, final int source) {
        final MapViewState mapState = stateCallbacks.getMapState();
        if (mapState.googleMap == null) {
            return;
        }

        mapState.updateCameraPosition();
        mapState.updateProjection();

        updateReason = reason;

        if (reason == 0) {
            fullUpdate = true;
        }

        boolean hasZoomChanged = false;
        boolean hasCameraBoundsChanged = false;

        float currentZoom = mapState.cameraPosition.zoom;
        if (!MapControlState.isActive(getState())) {
            return;
        }

        switch (reason) {
            case 0:
                lastSource = source;
                if (source == 2 || source == 3) {
                    hasZoomChanged = true;
                }
                break;
            case 1:
                long timeNow = System.currentTimeMillis();
                if ((timeNow - lastZoomTime) > 250) {
                    hasZoomChanged = true;
                    lastZoomTime = timeNow;
                }
                break;
            default:
                hasCameraBoundsChanged = true;
                hasZoomChanged = true;
                break;
        }

        if (hasZoomChanged) {
            // The floor selector hears only about whole-level changes: 17.9 against a stored 18.2
            // compares 17 with 18 and notifies, while 17.2 against 17.8 compares 17 with 17 and
            // does not.
            if ((int) currentZoom != (int) mapState.zoomLevel) {
                FloorSelectorManager floorSelectorManager = selectionCallbacks.getFloorSelectorManager();
                floorSelectorManager.onZoomChanged(currentZoom);
            }
        }

        if (hasCameraBoundsChanged) {
            if (QuadaRix.peekInstance().getVenueCollectionOrNull() != null) {
                notifyVenueAtCenter(selectionCallbacks.getOnVenueFoundListener());
            }

            selectionCallbacks.updateSelectedPOI(3);
        }

        if (hasZoomChanged) {
            updateLocations(null, 1, null);
        }

        lastZoom = currentZoom;
    }

    /**
     * Pops the oldest queued request and starts it, so queued requests run one at a time in
     * arrival order. With an empty queue, pendingState returns to 0, letting the next
     * updateLocations start directly, and the time since the last startUpdate is stored in
     * updateDurationNanos.
     */
    final void processQueue() {
        boolean isUpdateRunning = false;

        if (!pendingUpdates.isEmpty()) {
            final PendingUpdate update = pendingUpdates.get(0);
            // Pop entry from queue
            pendingUpdates.remove(0);
            startUpdate(update.locations, update.source, update.callback);
            isUpdateRunning = true;
        }

        if (!isUpdateRunning) {
            setPendingState(0);
            updateDurationNanos = System.nanoTime() - updateStartNanos;
        }
    }

    final void setPendingState(int state) {
        synchronized (stateLockObject) {
            pendingState = state;
        }
    }

    /**
     * Moves each deleted location that has an entry in locationViews into recycledLocations under
     * the same floorIndex, clearing the entry's value and the location's view flags. Nulls and
     * locations without an entry are skipped. Nothing happens before resetState has allocated the
     * collections.
     */
    final void recycleLocations(List<MPLocation> deletedLocations) {
        final SparseArray<MPLocation> recycledLocations = this.recycledLocations;
        final SparseArray<LocationTimestamp> locationViews = this.locationViews;

        if (locationViews != null) {
            if (recycledLocations != null) {
                int count = deletedLocations.size();
                while (--count >= 0) {
                    MPLocation location = deletedLocations.get(count);
                    if (location != null) {
                        final int floorIndex = location.floorIndex;

                        LocationTimestamp entry = this.locationViews.get(floorIndex);
                        // Check if we have a view for this object.
                        if (entry != null) {
                            if (entry.value != null) {
                                entry.value = null;
                            }
                            location.clearViewFlags();
                            recycledLocations.put(floorIndex, location);
                            locationViews.remove(floorIndex);
                        }
                    }
                }
            }
        }
    }

    /**
     * Requires a non-null googleMap. Finds the venues inside the visible bounds and picks the one
     * closest to the camera target; the listener is called every time, with null when no venues
     * are loaded or none lie in view.
     */
    final void notifyVenueAtCenter(OnVenueFoundAtCameraTargetListener onVenueFoundAtCameraTargetListener) {
        final MapViewState state = stateCallbacks.getMapState();
        final GoogleMap map = state.googleMap;
        final LatLngBounds bounds = map.getProjection().getVisibleRegion().latLngBounds;
        final LatLng location = map.getCameraPosition().target;
        final QuadaRix quadaRix = QuadaRix.peekInstance();
        final VenueCollection venues = quadaRix.getVenueCollectionOrNull();

        List<Venue> venuesAtBuildingLoc = null;
        Venue nearest = null;

        if (venues != null && bounds != null) {
            venuesAtBuildingLoc = venues.getVenuesInBounds(bounds);
            if (venuesAtBuildingLoc != null && !venuesAtBuildingLoc.isEmpty()) {
                nearest = VenueCollection.getVenueClosestToCameraTarget(location, venuesAtBuildingLoc);
            }
        }

        onVenueFoundAtCameraTargetListener.onVenueFoundAtCameraTargetListener(nearest);
    }

    /**
     * Setting the current value again does nothing, so pending flags are replayed only on an
     * actual transition into state 4.
     */
    final void setState(int state) {
        synchronized (stateLock) {
            if (state != currentState) {
                currentState = state;
                dispatchPendingFlags(state);
            }
        }
    }

    /**
     * All location updates pass through here. Without a container the request is ignored. Below
     * state 4 the callback gets null results at once. When QuadaRix is not in state 6 and the
     * location service is not AVAILABLE, the request is ignored without calling the callback.
     * Otherwise the request is ranked against the running task whenever pendingState is non-zero.
     */
    final void updateLocations(List<MPLocation> locations, int source, OnUpdateMapLocationsReady callback) {
        if (mapContainer == null) {
            return;
        }

        final int theCurrentState = getState();
        if (theCurrentState < 4) {
            if (callback != null) {
                callback.onUpdateMapLocationsReady(null, null);
            }
            return;
        }

        if (QuadaRix.peekInstance().state != 6 && LocationService.getInstance().status != MPLocationSourceStatus.AVAILABLE) {
            return;
        }

        final int pendingState = getPendingState();

        // With no currentUpdate the running rank is 256, above every mapped rank, so any request
        // goes on. Otherwise a request must rank strictly better: a 32 request (rank 4) against a
        // running source-1 task (rank 11) goes on. A 2 request (rank 9) against a running 32 task
        // is dropped, as is any request of equal rank.
        int targetPriority = priorityMap.get(source);
        final int statePriority = currentUpdate == null ? 256 : priorityMap.get(currentUpdate.flags);

        if (pendingState != 0) {
            if (targetPriority > statePriority) {
                return;
            } else if (targetPriority == statePriority) {
                return;
            }

            // A pendingState below 3 cancels the running task. Otherwise the request is queued
            // and starts once the running task finishes.
            if (pendingState < 3) {
                // Interrupt current update
                if (currentUpdate != null) {
                    // Cancels the running task unless it is already cancelled; startUpdate below
                    // then replaces currentUpdate with the new request.
                    if (!currentUpdate.cancelled.get()) {
                        currentUpdate.cancel();
                    }
                }
            } else {
                // With pendingState 3 or more the running task finishes undisturbed, and the
                // request waits in pendingUpdates until processQueue starts it.
                final PendingUpdate update = new PendingUpdate(locations, source, callback);
                pendingUpdates.add(update);
                return;
            }
        }

        startUpdate(locations, source, callback);
    }

    /**
     * Adds the polygon only while a map exists and records it in areaPolygons, where
     * updatePolygonStyles and renderLocations look it up. The z-index set here replaces the one in
     * the options: round((upper − area) % lower + lower) over RoutePatterns.zIndexRange and the
     * geometry area. With lower 10, upper 100 and area 25, that is 75 % 10 + 10 = 15.
     */
    private void addAreaPolygon(MPLocation location, PolygonOptions options) {
        final MapViewState state = stateCallbacks.getMapState();
        final GoogleMap map = state.googleMap;

        if (map != null) {
            final float dummyClusterArea = location.getGeometryArea();
            final Range<Integer> integerRange = RoutePatterns.zIndexRange;

            final int maxArea = integerRange.getUpper();
            final float minAreaClampMin = integerRange.getLower();
            final int minAreaClampMax = Math.round((maxArea - dummyClusterArea) % minAreaClampMin + minAreaClampMin);

            final Polygon polygon = map.addPolygon(options);
            polygon.setZIndex(minAreaClampMax);

            areaPolygons.put(location, polygon);
        }
    }

    /**
     * Applies pending view work to every location in recycledLocations, then empties that set and
     * calls the callback; without a map or container it only calls the callback. Polygon styles
     * are refreshed first. Each location's held state, missing area polygon, live-update icon and
     * LocationView state flags are then handled in turn.
     */
    private void renderLocations(ReadyListener callback) {
        final MapViewState state = stateCallbacks.getMapState();
        final GoogleMap map = state.googleMap;

        if (map == null || mapContainer == null) {
            callback.onResult();
            return;
        }

        updatePolygonStyles();

        final SparseArray<MPLocation> fragmentsToRecycle = this.recycledLocations;

        if (fragmentsToRecycle.size() > 0) {
            final int count = fragmentsToRecycle.size();
            for (int index = 0; index < count; index++) {
                final MPLocation location = fragmentsToRecycle.valueAt(index);
                if (location == null) {
                    continue;
                }

                LocationView recycledView;
                if ((recycledView = location.locationView) != null) {
                    // A visible polygon rule marks the location as held; a held location whose
                    // rule no longer has a polygon rule is released, and its area polygon is
                    // removed.
                    LocationDisplayRule displayRule = recycledView.getEffectiveDisplayRule();
                    if (displayRule != null) {
                        if (displayRule.getPolygonDisplayRule() != null && displayRule.getPolygonDisplayRule().getIsVisible()) {
                            location.setHeld(true);
                        } else {
                            if (location.isHeld() && displayRule.getPolygonDisplayRule() == null) {
                                location.setHeld(false);
                                if (areaPolygons.get(location) != null) {
                                    areaPolygons.get(location).remove();
                                    areaPolygons.remove(location);
                                }
                            }
                        }
                    }
                }

                // Areas and held locations that have no polygon yet get one built from their
                // display rules, provided the view has an applied rule.
                if (location.isLocationOfTypeArea() && !areaPolygons.containsKey(location) || location.isHeld() && !areaPolygons.containsKey(location)) {
                    if (!location.isLocationOfTypeArea() && !location.isHeld()) {
                        continue;
                    }

                    final DisplayRuleManager ruleManager = stateCallbacks.getDisplayRuleManager();

                    LocationDisplayRule lastDisplayRule;
                    if (recycledView != null) {
                        lastDisplayRule = recycledView.appliedRule;
                        DisplayRule locationDisplayRule = location.properties.displayRule;
                        if (lastDisplayRule != null) {
                            // The polygon rule comes from the location's own display rule first,
                            // then from the applied rule, and otherwise is a new
                            // PolygonDisplayRule. It is then stored on the location's rule in the
                            // manager, and a new rule is created and registered when the manager
                            // has none.
                            PolygonDisplayRule cachedRule = locationDisplayRule != null ? locationDisplayRule.getPolygonDisplayRule() : null;
                            if (cachedRule == null) {
                                cachedRule = lastDisplayRule.getPolygonDisplayRule();
                            }

                            if (cachedRule == null) {
                                cachedRule = new PolygonDisplayRule();
                            }
                            cachedRule.locationDisplayRule = lastDisplayRule;
                            cachedRule.typeRule = lastDisplayRule.getPolygonDisplayRule();

                            LocationDisplayRule displayRule = ruleManager.getLocationDisplayRule(location);
                            if (displayRule == null) {
                                final LocationDisplayRule newRule = new LocationDisplayRule(location.id, lastDisplayRule, locationDisplayRule, location);
                                ruleManager.setLocationDisplayRule(newRule, location);
                            } else {
                                displayRule.setPolygonDisplayRule(cachedRule);
                            }

                            final int fillColor = cachedRule.getFillColorInt();
                            final int strokeColor = cachedRule.getStrokeColorInt();
                            final float strokeWidth = cachedRule.getStrokeWidth();

                            PolygonOptions options = new PolygonOptions();
                            options.fillColor(fillColor);
                            options.strokeColor(strokeColor);
                            options.strokeWidth(strokeWidth);
                            // addAreaPolygon overwrites this z-index with its own computed value.
                            options.zIndex(1300009.0f);
                            options.visible(cachedRule.getIsVisible());

                            Geometry geometry = location.getGeometry();
                            if (geometry instanceof PolygonGeometry) {
                                PolygonGeometry polygon = (PolygonGeometry) geometry;
                                // Only the first path of the geometry is added, so interior rings
                                // are not drawn; the polygon itself is added later through
                                // ThreadManager.postCustom.
                                options.addAll(polygon.getGMSPath().get(0));
                                final PolygonOptions polygonOptions = options;

                                final Runnable runnable = new Runnable() {
                                    public void run() {
                                        addAreaPolygon(location, polygonOptions);
                                    }
                                };
                                ThreadManager.postCustom(runnable);
                            }
                        }
                    }
                } else {
                    // Areas that already have a polygon and carry live updates get their marker
                    // icon refreshed from the current icon bitmap.
                    if (location.isLocationOfTypeArea() && !location.liveUpdates.isEmpty() && recycledView != null) {
                        if (recycledView.marker != null) {
                            final Bitmap bitmap = location.iconInfo.bitmap;
                            if (bitmap != null) {
                                recycledView.labelInfo.descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
                                MarkerIcon.applyIcon(recycledView.marker, recycledView.labelInfo);
                            }
                        }
                    }
                }

                if (recycledView != null) {
                    // Flag 4096 tears the view down: it drops the label data and rules, removes
                    // the marker and unlinks the view from the location, and no other flag is
                    // processed.
                    if (recycledView.hasStateFlag(4096)) {
                        if (recycledView.labelInfo != null) {
                            recycledView.labelInfo.bitmap = null;
                            recycledView.labelInfo.options = null;
                            recycledView.labelInfo = null;
                        }
                        recycledView.displayRule = null;
                        recycledView.sortIndex = -1;
                        recycledView.appliedRule = null;
                        recycledView.labelText = null;

                        recycledView.removeMarker();
                        location.locationView = null;
                    } else {
                        // 1060 is 1024|32|4. A view without a marker gets one built from its label
                        // options and tagged with floorIndex for getLocationForMarker; the
                        // continue statements skip the rest of this location when the options or
                        // the position are missing. An existing marker with flag 1024 moves to the
                        // location, animated when animationDuration is above 0.
                        if (recycledView.hasStateFlag(1060)) {
                            if (recycledView.marker == null) {
                                MarkerIcon markerIcon = recycledView.labelInfo;
                                if (markerIcon == null) {
                                    continue;
                                }
                                if (markerIcon.options == null) {
                                    markerIcon.options = MarkerIcon.createMarkerOptions(markerIcon, location);
                                }

                                MarkerOptions options;
                                if ((options = recycledView.labelInfo.options) == null || options.getPosition() == null) {
                                    continue;
                                }
                                Marker marker = map.addMarker(recycledView.labelInfo.options);
                                marker.setTag(location.floorIndex);
                                recycledView.marker = marker;
                            } else {
                                if (recycledView.hasStateFlag(1024)) {
                                    final LatLng coordinates = location.getLatLng();
                                    final int duration = location.animationDuration;
                                    if (duration > 0) {
                                        MarkerAnimator.animateTo(recycledView.marker, coordinates, duration);
                                    } else {
                                        recycledView.marker.setPosition(coordinates);
                                    }
                                    recycledView.removeFlag(1024);
                                }
                            }

                            if (recycledView.hasStateFlag(4)) {
                                // 0x24 is 32|4 and 0x10 is 16. The icon is reapplied unless bit 16
                                // is pending, and the applied rule becomes the display rule, with
                                // its groupId as sort index. Property flags 6 are added when that
                                // rule has a tint colour, and 10 otherwise.
                                if ((recycledView.pendingChanges & 0x24) != 0) {

                                    if ((recycledView.pendingChanges & 0x10) == 0) {
                                        MarkerIcon.applyIcon(recycledView.marker, recycledView.labelInfo);
                                    }

                                    recycledView.displayRule = recycledView.appliedRule;
                                    recycledView.sortIndex = recycledView.displayRule.groupId;

                                    recycledView.appliedRule = null;

                                    recycledView.removeFlag(36);

                                    LocationDisplayRule displayRule;
                                    if ((displayRule = recycledView.displayRule) != null && displayRule.hasTintColor()) {
                                        recycledView.addPropertyFlags(6);
                                    } else {
                                        recycledView.addPropertyFlags(10);
                                    }
                                }
                            }
                            // removeFlag(52) clears 32, 16 and 4 together once the marker work is
                            // done.
                            recycledView.removeFlag(52);
                        }

                        if (recycledView.hasStateFlag(64)) {
                            recycledView.removeMarker();
                        }

                        if (recycledView.hasStateFlag(2)) {
                            recycledView.setAlphaValue(recycledView.pendingAlpha);
                            recycledView.removeFlag(2);
                        }

                        if (recycledView.hasStateFlag(8192)) {
                            final boolean visibleFilter = (recycledView.visibleFlags & 4) != 0;
                            recycledView.updateState(visibleFilter, visibleFilter);
                            recycledView.removeFlag(8192);
                        }

                        // Visibility is set only when the marker should show or is currently
                        // shown, so markers that are already hidden are not hidden again.
                        if (recycledView.hasStateFlag(1)) {
                            final boolean visibleFilter = (recycledView.visibleFlags & 1) != 0;
                            final boolean isShown = recycledView.isMarkerShown();
                            if (visibleFilter || isShown) {
                                recycledView.updateMarkerVisibility(visibleFilter);
                            }
                            recycledView.removeFlag(1);
                        }

                        if (recycledView.hasStateFlag(128)) {
                            recycledView.refreshInfoWindow();
                            recycledView.removeFlag(128);
                        }

                        if (recycledView.hasStateFlag(256)) {
                            recycledView.showInfoWindow();
                            recycledView.removeFlag(256);
                        }

                        // The info window is shown only on the main thread; on other threads
                        // Preconditions.checkMainThread is called instead. Flag 512 is cleared
                        // either way.
                        if (recycledView.hasStateFlag(512) && recycledView.updateInfoWindowState()) {
                            if (recycledView.marker != null) {
                                if (ThreadManager.isMainThread()) {
                                    recycledView.marker.showInfoWindow();
                                    recycledView.addPropertyFlags(32);
                                } else {
                                    Preconditions.checkMainThread();
                                }
                            }
                            recycledView.removeFlag(512);
                        }
                    }
                }
            }
        }
        // Locations skipped by continue above are dropped here as well, together with any flags
        // still set on their views.
        fragmentsToRecycle.clear();

        callback.onResult();
    }

    /**
     * A non-null position moves the indicator, jumping for the first fix and animating afterwards;
     * null redraws with the last known position. The marker is dimmed to alpha 0.5 when its floor
     * (0 when it has none) differs from the current floor. The indicator shows only while
     * cameraMoved is set.
     */
    final void showPosition(PositionResult position) {
        final MapViewState state = stateCallbacks.getMapState();
        final PositionIndicator positionIndicator = this.positionIndicator;

        if (positionIndicator == null || state.googleMap == null) {
            return;
        }

        if (!positionIndicator.mapReady) {
            positionIndicator.setMap(state.googleMap);
        }

        final boolean hasValidPosition = position != null;
        if (hasValidPosition) {
            if (positionIndicator.getPosition() == null) {
                positionIndicator.updatePosition(position);
            } else {
                positionIndicator.animatePosition(position);
            }
        } else {
            position = positionIndicator.getPosition();
        }

        final Marker marker = positionIndicator.marker;
        if (marker != null) {
            int locationFloor = positionIndicator.hasFloor() ? positionIndicator.getFloor() : 0;
            final boolean match = locationFloor == state.getCurrentFloor();
            if (!match) {
                marker.setAlpha(0.5f);
            } else {
                marker.setAlpha(1.0f);
            }
        }

        if (state.cameraMoved) {
            positionIndicator.show();
        } else {
            positionIndicator.hide();
        }

        // Recentres only for a new position after a floor change. Without clustering, the zoom is
        // clamped to 15..20 and bearing and tilt are kept, so 21.3 becomes 20 and 12 becomes 15.
        // With clustering the camera uses zoom 17, tilt 48 and the position's bearing when it has
        // one. The animation lasts 500 ms.
        if (state.floorChanged && hasValidPosition) {
            CameraPosition.Builder builder = new CameraPosition.Builder().target(positionIndicator.getLatLng());
            if (!state.clusteringEnabled) {
                float zoom = state.getZoom();
                boolean outsideMin = zoom < 15, outsideMax = zoom > 20;
                if (outsideMin || outsideMax) {
                    builder.zoom(outsideMin ? 15 : 20);
                } else {
                    builder.zoom(zoom);
                }
                builder.bearing(state.cameraPosition.bearing).tilt(state.cameraPosition.tilt);
            } else {
                builder.zoom(17).tilt(48);
                if (position.hasBearing()) {
                    builder.bearing(position.getBearing());
                } else {
                    builder.bearing(state.cameraPosition.bearing);
                }
            }

            state.googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(builder.build()), 500, null);
        }
    }

    /**
     * Without a building, with outlines disabled or below minZoom, the recorded building and floor
     * are reset so the next eligible call draws again. When the same building and floor are
     * already shown the call returns early; otherwise the old outlines are removed before the new
     * floor is looked up.
     */
    private void showFloorPolygons(Building building, int floor) {
        final MapViewState mapState = stateCallbacks.getMapState();
        final GoogleMap map = mapState.googleMap;
        if (map == null) {
            return;
        }

        if (building == null || !outlinesEnabled || mapState.getZoom() < minZoom) {
            currentBuildingId = null;
            currentFloorIndex = Integer.MAX_VALUE;
            return;
        }

        final String buildingId = building.getId();

        if (buildingId.equals(currentBuildingId) && floor == currentFloorIndex && polygonsShown) {
            return;
        }

        currentBuildingId = buildingId;
        currentFloorIndex = floor;

        if (!floorPolygons.isEmpty()) {
            for (Polygon floorPolygon : floorPolygons) {
                floorPolygon.remove();
            }
            floorPolygons.clear();
            polygonsShown = false;
        }

        final Floor buildingFloor = building.getFloorByZIndex(floor);
        if (buildingFloor == null) {
            return;
        }

        final String cacheKey = buildingId + floor;
        PolygonOptions[] floorOptions = floorOptionsCache.get(buildingId + floor);
        // Options are built once per building and floor. In each outline the first path is the
        // outer boundary and the others become holes, drawn with transparent fill, the highlight
        // stroke colour and z-index 1300000. A floor without outlines is not cached and is looked
        // up again on the next call.
        if (floorOptions == null) {
            final List<List<List<LatLng>>> outlines = buildingFloor.getOutlineAsLatLngList();
            if (outlines != null && outlines.size() > 0) {
                floorOptions = new PolygonOptions[outlines.size()];
                int outlineIndex = outlines.size();
                while (--outlineIndex >= 0) {
                    final List<List<LatLng>> outline = outlines.get(outlineIndex);
                    final PolygonOptions options = new PolygonOptions().fillColor(0).strokeColor(highlightColor).zIndex(1300000.0f);
                    final int pathCount = outline.size();
                    // The first path is the outer boundary, the rest are holes
                    options.addAll(outline.get(0));
                    if (pathCount > 1) {
                        for (int i = 1; i < pathCount; i++) {
                            options.addHole(outline.get(i));
                        }
                    }
                    floorOptions[outlineIndex] = options;
                }
                floorOptionsCache.put(cacheKey, floorOptions);
            }
        }

        // Polygons are added in reverse option order, and polygonsShown is set so repeated calls
        // for this floor return early.
        if (floorOptions != null && floorPolygons.isEmpty()) {
            int optionIndex = floorOptions.length;
            floorPolygons = new ArrayList<>(optionIndex);
            while (--optionIndex >= 0) {
                floorPolygons.add(mapState.googleMap.addPolygon(floorOptions[optionIndex]));
            }
            polygonsShown = true;
        }
    }

    /**
     * Removes each given location's locationViews entry and clears its view flags; markers and
     * polygons are left untouched here.
     */
    final void cleanUpViews(SparseArray<MPLocation> locationsToRemove) {
        int i;

        if (locationsToRemove.size() > 0) {
            for (i = 0; i < locationsToRemove.size(); ++i) {
                MPLocation location = locationsToRemove.valueAt(i);
                locationViews.remove(location.floorIndex);
                location.clearViewFlags();

                if (dbglog.isDeveloperMode()) {
                    dbglog.LogI(TAG, "Running clean up on location view " + i + " of " + (locationsToRemove.size() - 1));
                }
            }
        }
    }
}
