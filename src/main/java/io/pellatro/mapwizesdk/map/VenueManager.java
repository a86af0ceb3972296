/*
 * Connects an indoor map view to venue data and keeps what is shown in step with the selected
 * venue, universe, floor, language, markers, selection, directions and live navigation. The
 * constructor loads the initial map configuration and then the venue list; the map view reports
 * its own load through onMapLoaded, and whichever of the two finishes second posts onMapReady,
 * which releases the queued ready callbacks. Camera-driven detection goes through detectVenue,
 * postVenueDetected and updateVenue into enterVenue or exitVenue. enterVenue reuses a cached
 * MapSelectionState or fetches one, applies pending universe, language and floor requests, and
 * then loadVenueContent commits it as currentVenue only if it is still the last venue requested.
 * Every floor display goes through displayVenueContent and refreshFloorDisplay, which redraw
 * markers, location tracking, directions and navigation routes from shared fields such as
 * currentVenue, contentCollection, direction and navigation.
 */
package io.pellatro.mapwizesdk.map;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import config.PellatroConfiguration;
import events.EventBus;
import events.MapLoadedEvent;
import events.VenueEnterEvent;
import events.VenueExitEvent;
import geo.GeoUtils;
import io.pellatro.mapwizesdk.api.ApiCallback;
import io.pellatro.mapwizesdk.api.ApiProvider;
import io.pellatro.mapwizesdk.api.ApiRepository;
import io.pellatro.mapwizesdk.api.Callback;
import io.pellatro.mapwizesdk.api.Direction;
import io.pellatro.mapwizesdk.api.DirectionMode;
import io.pellatro.mapwizesdk.api.DirectionPoint;
import io.pellatro.mapwizesdk.api.EmbeddedImage;
import io.pellatro.mapwizesdk.api.Floor;
import io.pellatro.mapwizesdk.api.LatLngFloor;
import io.pellatro.mapwizesdk.api.Layer;
import io.pellatro.mapwizesdk.api.MapData;
import io.pellatro.mapwizesdk.api.PellatroApi;
import io.pellatro.mapwizesdk.api.Place;
import io.pellatro.mapwizesdk.api.Route;
import io.pellatro.mapwizesdk.api.Style;
import io.pellatro.mapwizesdk.api.ObjectTranslation;
import io.pellatro.mapwizesdk.api.Universe;
import io.pellatro.mapwizesdk.api.Venue;
import io.pellatro.mapwizesdk.api.VenueContent;
import io.pellatro.mapwizesdk.api.VenueDetails;
import location.IndoorLocation;
import location.LocationListener;
import location.LocationSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Also receives indoor location updates through onLocationChanged once setIndoorLocationProvider
 * has registered this instance with a LocationSource.
 */
class VenueManager implements MapController, LocationListener {

    /**
     * Options of the direction currently drawn, kept beside it so that a floor change can redraw
     * the same direction filtered to the new floor.
     */
    private DirectionOptions directionOptions;
    /**
     * Non-null only while turn-by-turn navigation runs; while it is set, onLocationChanged routes
     * each location through updateNavigation instead of drawing it directly.
     */
    private Navigation navigation;
    private LocationSource locationSource;
    /**
     * Last known user location, replaced by onLocationChanged and refreshUserLocation;
     * setFollowUserMode does nothing and requestNavigation throws while it is null.
     */
    private LocationFix userLocation;
    /**
     * Last floor list pushed to the FloorsListeners through setFloors.
     */
    private List<Floor> floors;
    /**
     * Id of the venue most recently requested through enterVenue; loadVenueContent commits content
     * only for the venue that still matches it and clears it when it does.
     */
    private String pendingVenueId;
    private OnNavigationUpdateListener navigationListener;
    /**
     * Loaded configuration; its mainColor tints every floor-change icon drawn by
     * addFloorChangeMarker.
     */
    private InitialMapConfig mapConfig;
    /**
     * All venue footprints; updateVenuesVisibility rewrites an is-hidden flag on each before
     * handing it to the view, and detectVenue searches it.
     */
    private FeatureCollection venueCollection;
    /**
     * Features of the current floor of the current venue, null while no venue is open;
     * findFeatureById and selectPlacePreview search it.
     */
    private FeatureCollection contentCollection;
    private List<Layer> layers;
    private List<EmbeddedImage> embeddedImages;
    private String language;
    /**
     * Floor requested while no venue was open; applyPendingState clears it only once a venue state
     * accepts it, so an invalid floor stays pending for the next venue.
     */
    private Double pendingFloor;
    /**
     * Universe requested while no venue was open; cleared on the same terms as pendingFloor.
     */
    private Universe pendingUniverse;
    /**
     * State of the venue being shown; it is the same instance as the cached entry in
     * venueContents, so changes made through either are visible in both.
     */
    private MapSelectionState currentVenue;
    private Direction direction;
    /**
     * Ids of entered venues whose footprint is hidden; only presence of a key counts, since
     * updateVenuesVisibility uses containsKey.
     */
    private Map<String, Boolean> hiddenVenues = new HashMap<>();
    /**
     * Styles keyed by place id or by a "prefix>>externalId" key, as read by applyPlaceStyles; an
     * id match takes precedence over an external-id match.
     */
    private Map<String, Style> placeStyles = new HashMap<>();
    /**
     * Ids of places already present in venue content that are flagged as promoted and ordered by
     * their index in promotedPlaceOrder.
     */
    private Set<String> promotedPlaceIds = new HashSet<>();
    /**
     * Places to show even when the loaded content lacks them; applyPromotedPlaces adds generated
     * features for those missing.
     */
    private Map<String, Place> extraPlaces = new HashMap<>();
    /**
     * Ordering source for promoted features: a place's sort order is its index here, or -1 when it
     * is absent.
     */
    private List<String> promotedPlaceOrder = new ArrayList<>();
    /**
     * Languages requested for venues that have no cached state yet, keyed by venue id and applied
     * by applyPendingState after the per-manager language.
     */
    private Map<String, String> pendingLanguages = new HashMap<>();
    /**
     * Universes requested for venues that have no cached state yet, keyed by venue id; each entry
     * is removed once applyPendingState uses it.
     */
    private Map<String, Universe> pendingUniverses = new HashMap<>();
    /**
     * Cache of venue states by venue id, filled by getVenueState, so reentering a venue keeps its
     * universe, floor and language choices.
     */
    private Map<String, MapSelectionState> venueContents = new HashMap<>();
    /**
     * User markers by id, consulted by handleFeatureClick to turn a clicked feature back into its
     * marker.
     */
    private Map<String, MapSession> markersById = new HashMap<>();
    /**
     * Direction start, end and floor-change markers; kept parallel to directionMarkerFeatures and
     * cleared together with it in removeDirection.
     */
    private List<MapSession> directionMarkers = new ArrayList<>();
    private List<MapController.VenueListener> venueListeners = new ArrayList<>();
    private List<MapController.VenueExitListener> venueExitListeners = new ArrayList<>();
    private List<MapController.UniverseListener> universeListeners = new ArrayList<>();
    private List<MapController.FloorListener> floorListeners = new ArrayList<>();
    private List<MapController.FloorsListener> floorsListeners = new ArrayList<>();
    private List<MapController.ClickListener> clickListeners = new ArrayList<>();
    private List<MapController.LongClickListener> longClickListeners = new ArrayList<>();
    private List<MapController.MarkerClickListener> markerClickListeners = new ArrayList<>();
    private List<MapController.FollowUserModeListener> followUserModeListeners = new ArrayList<>();
    private List<MapController.LanguageListener> languageListeners = new ArrayList<>();
    private List<MapController.VenueLanguagesListener> venueLanguagesListeners = new ArrayList<>();
    private List<MapController.DirectionModesListener> directionModesListeners = new ArrayList<>();
    /**
     * Map features for directionMarkers, filtered by floor in refreshMarkers.
     */
    private List<Feature> directionMarkerFeatures = new ArrayList<>();
    /**
     * Set when the venue list has arrived; together with mapLoaded it decides when onMapReady is
     * posted.
     */
    private boolean dataLoaded = false;
    private boolean mapLoaded = false;
    /**
     * Set by onMapReady; after that runWhenReady calls callbacks at once instead of queueing them.
     */
    private boolean ready = false;
    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that built
     * this manager; it schedules the periodic venue refresh.
     */
    private Handler handler = new Handler();
    /**
     * The self-rescheduling refresh task, or null when none runs; removing it from the handler is
     * what stops the refresh loop.
     */
    private Runnable updateTask = null;
    /**
     * Highlight features for the selected place, always a shape and a marker pair when set;
     * refreshMarkers shows only those on the displayed floor.
     */
    private List<Feature> selectedFeatures = new ArrayList<>();
    private List<Feature> markerFeatures = new ArrayList<>();
    /**
     * Callbacks waiting for the map to become ready; runReadyCallbacks empties this list as it
     * runs them.
     */
    private List<PellatroMapView.OnMapReadyCallback> readyCallbacks = new ArrayList<>();
    /**
     * Follow mode; anything other than NONE makes applyPendingState and onLocationChanged move the
     * map to the user's floor.
     */
    private TrackingMode trackingMode = TrackingMode.NONE;
    private Context context;
    private PellatroMapView view;
    private PellatroConfiguration config;
    private PellatroApi apiClient;
    private ApiRepository venueService;
    private VenueDetector venueDetector;

    /**
     * Builds the API client, repository and venue detector and initialises the EventBus with the
     * application name before any event can be posted, then starts the configuration and venue
     * load at once.
     */
    VenueManager(Context _context, PellatroMapView _view, PellatroConfiguration _config, MapOptions options, InitialMapConfig.MapConfigCallback onLoaded) {
        this.context = _context;
        this.view = _view;
        this.config = _config;
        apiClient = ApiProvider.getApiFor(_config);
        venueService = new ApiRepository(_config);
        venueDetector = new VenueDetector();
        EventBus.init(_config, getAppName());

        fetchVenue(venueService, apiClient, options, onLoaded);
    }

    /**
     * Runs when the map configuration arrives: its language replaces the current one only when
     * non-null, while the pending floor and universe are always overwritten, even with null. The
     * venue list request is started before onConfigReady is called, so that callback runs while
     * the venues are still loading.
     */
    private void onConfigLoaded(ApiRepository venueService, Callback<MapData> callback, InitialMapConfig.MapConfigCallback onLoaded, InitialMapConfig mapConfig) {
        this.mapConfig = mapConfig;
        String configLanguage = mapConfig.language;
        if (configLanguage != null) {
            language = configLanguage;
        }
        pendingFloor = mapConfig.floor;
        pendingUniverse = mapConfig.universe;
        venueService.getVenues(mapConfig.filter, true, false, callback);
        onLoaded.onConfigReady(mapConfig);
    }

    /**
     * The venue list callback is built first and only handed to getVenues once the configuration
     * has loaded, so venue loading always follows configuration loading.
     */
    private void fetchVenue(ApiRepository venueService, PellatroApi apiClient, MapOptions options, InitialMapConfig.MapConfigCallback onLoaded) {
        Callback<MapData> callback = new Callback<MapData>() {
            @Override
            public void onSuccess(MapData data) {
                // Stores the venue footprints and their images, then marks data as loaded, which
                // may complete the pair of conditions that triggers onMapReady.
                venueCollection = data.getFeatureCollection();
                embeddedImages = data.getEmbeddedImages();
                onDataLoaded();
            }

            @Override
            public void onFailure(Throwable error) {
                // A null error still produces a message so that the view is always told about the
                // failure.
                String err = "Error fetching venues: " + (error != null ? error.getLocalizedMessage() : "Unresolved error");
                view.onLoadingFailed(err);
            }
        };

        loadConfig(options, apiClient, c -> onConfigLoaded(venueService, callback, onLoaded, c));
    }

    /**
     * Redraws everything that depends on the floor: markers first, then the user location style,
     * the direction and navigation routes for the new floor number, and only then the floor
     * listeners, after the display has been updated.
     */
    private void refreshFloorDisplay(Floor floor) {
        refreshMarkers();
        updateLocationFloor(userLocation, getFloor() != null ? getFloor().getNumber() : null);
        showDirectionIfNeeded(direction, directionOptions, floor != null ? floor.getNumber() : null);
        showNavigationRoutes(navigation, floor != null ? floor.getNumber() : null);
        notifyFloorChange(floor);
    }

    /**
     * Adds a marker only for a route that leads to a different floor and is not the last leg. The
     * icon is placed at the last point of the route on the current floor, and its image name joins
     * next floor, direction and connector type, so legs with the same values reuse one image name;
     * for example, a leg on floor 1.0 leading to 2.0 gets a name beginning "true-2.0-true-". The
     * label is the translated floor name when details exist, otherwise the current floor rounded,
     * so 1.0 becomes "1".
     */
    private void addFloorChangeMarker(Route route) {
        if (route.getNextFloor() != null && !route.getNextFloor().equals(route.getFloor()) && !route.isEnd()
                && route.getNextFloor() != null && route.getFloor() != null) {
            LatLngFloor position = new LatLngFloor(route.getPath().get(route.getPath().size() - 1), route.getFloor());
            boolean up = route.getFloor() < route.getNextFloor();
            String imageName = "true-" + route.getNextFloor() + "-" + up + "-" + route.getConnectorType();
            String label = route.getFloorDetails() != null
                    ? route.getFloorDetails().getTranslation(getLanguage()).getName()
                    : String.valueOf(Math.round(route.getFloor().doubleValue()));
            addFloorChangeImage(position, imageName,
                    FloorChangeIcon.create(context, true, label, up, route.getConnectorType(), mapConfig.mainColor),
                    route.getNextFloor());
        }
    }

    /**
     * Called before content starts loading, so listeners learn of the venue before onVenueEnter or
     * onVenueEnterError follows.
     */
    private void notifyVenueWillEnter(Venue venue) {
        for (MapController.VenueListener listener : venueListeners) {
            listener.onVenueWillEnter(venue);
        }
    }

    private void notifyUniverseChange(Universe universe) {
        for (MapController.UniverseListener listener : universeListeners) {
            listener.onUniverseChange(universe);
        }
    }

    private void notifyMarkerClick(MapSession marker) {
        for (MapController.MarkerClickListener listener : markerClickListeners) {
            listener.onMarkerClick(marker);
        }
    }

    private void notifyUniverseChangeError(Universe universe, Throwable error) {
        for (MapController.UniverseListener listener : universeListeners) {
            listener.onUniverseChangeError(universe, error);
        }
    }

    /**
     * Listeners are notified before the EventBus event is posted.
     */
    private void notifyVenueExit(Venue venue) {
        for (MapController.VenueExitListener listener : venueExitListeners) {
            listener.onVenueExit(venue);
        }
        EventBus.getInstance().post(new VenueExitEvent(venue.getId()));
    }

    private void notifyVenueEnterError(Venue venue, Throwable error) {
        for (MapController.VenueListener listener : venueListeners) {
            listener.onVenueEnterError(venue, error);
        }
    }

    /**
     * Same effect as onVenueSelected: only the will-enter notification, posted to the main thread
     * by onVenueLoaded.
     */
    private void onVenueFetched(MapSelectionState state) {
        notifyVenueWillEnter(state.getVenue());
    }

    /**
     * Adapts the private ResultCallback to the callback type expected by InitialMapConfig.load
     * through a method reference.
     */
    private void loadConfig(MapOptions options, PellatroApi apiClient, ResultCallback<InitialMapConfig> callback) {
        InitialMapConfig.load(options, apiClient, context, callback::onResult);
    }

    /**
     * Records the venue as the latest request first, so that content arriving later for an earlier
     * request is rejected by loadVenueContent. A cached state skips the details request: the
     * will-enter notification is posted to the main thread while content loading starts right
     * away. Without a cached state the details are fetched and onVenueLoaded continues the same
     * steps; if that fetch fails it is only logged and pendingVenueId keeps this venue id.
     */
    private void enterVenue(String venueId) {
        pendingVenueId = venueId;
        MapSelectionState state = getCachedVenueState(venueId);
        if (state == null) {
            fetchVenueState(venueId, s -> onVenueLoaded(s));
        } else {
            new Handler(Looper.getMainLooper()).post(() -> onVenueSelected(state));
            loadVenueContent(applyPendingState(state));
        }
    }

    private void notifyDirectionModesChange(List<DirectionMode> modes) {
        for (MapController.DirectionModesListener listener : directionModesListeners) {
            listener.onDirectionModesChange(modes);
        }
    }

    /**
     * Runs on the main thread after a direction was obtained. keepNavigation is true so that
     * showDirection does not stop the navigation that was just stored; replaying the last location
     * through onLocationChanged projects it onto the new route before the listener hears that
     * navigation started.
     */
    private void startNavigationDisplay(OnNavigationUpdateListener listener, Navigation navigation) {
        this.navigationListener = listener;
        showDirection(navigation.direction, navigation.options, true);
        onLocationChanged(userLocation);
        listener.onNavigationStarted();
    }

    /**
     * Needs contentCollection to be set, so it is only meaningful while a venue's floor content is
     * loaded. Returns null when no feature has the id.
     */
    private Feature findFeatureById(String id) {
        List<Feature> features = contentCollection.features();
        if (features == null) {
            return null;
        }
        // Polygon features are preferred over other geometries with the same id
        for (Feature feature : features) {
            if (id.equals(feature.getStringProperty("_id")) && feature.geometry() instanceof Polygon) {
                return feature;
            }
        }
        for (Feature feature : features) {
            if (id.equals(feature.getStringProperty("_id"))) {
                return feature;
            }
        }
        return null;
    }

    /**
     * Mutates and returns the given state, applying requests in a fixed order so later steps win:
     * the global pending universe, then the per-venue universe, then the manager language, then
     * the per-venue language, then the pending floor, and last the user's floor when follow mode
     * is on. Global pending values are cleared only when the state accepts them; the per-venue
     * universe is removed after use while the per-venue language entry is kept.
     */
    private MapSelectionState applyPendingState(MapSelectionState state) {
        Universe universe = pendingUniverse;
        if (universe != null && state.setUniverse(universe)) {
            pendingUniverse = null;
        }
        if (pendingUniverses.containsKey(state.getVenue().getId())) {
            state.setUniverse(pendingUniverses.get(state.getVenue().getId()));
            pendingUniverses.remove(state.getVenue().getId());
        }
        String language = this.language;
        if (language != null) {
            state.setLanguage(language);
        }
        if (pendingLanguages.containsKey(state.getVenue().getId())) {
            state.setLanguage(pendingLanguages.get(state.getVenue().getId()));
        }
        Double floor = this.pendingFloor;
        if (floor != null && state.setFloor(floor)) {
            this.pendingFloor = null;
        }
        // While following the user, the user's floor overrides any requested floor, so the venue
        // opens where the user is.
        if (trackingMode != TrackingMode.NONE) {
            IndoorLocation location = userLocation;
            if (location != null && location.getFloor() != null) {
                state.setFloor(userLocation.getFloor());
            }
        }
        return state;
    }

    /**
     * Cancels any previous refresh task so that only one refresh loop exists, then schedules a new
     * one and also refreshes once immediately. With an interval of 30000 ms, the first refresh
     * runs now and the next about 30 seconds later, each run scheduling the following one.
     */
    private void startVenueRefresh(Venue venue) {
        Handler handler = this.handler;
        if (handler != null) {
            Runnable runnable = updateTask;
            if (runnable != null) {
                handler.removeCallbacks(runnable);
                updateTask = null;
            }
        }

        updateTask = new Runnable() {
            @Override
            public void run() {
                // The task reposts itself after each run, so the loop continues until exitVenue
                // removes it from the handler.
                refreshVenueData(venue);
                VenueManager.this.handler.postDelayed(this, config.getInterval());
            }
        };

        this.handler.postDelayed(updateTask, config.getInterval());
        refreshVenueData(venue);
    }

    /**
     * Stores the list before notifying, so listeners that call back into this manager see the new
     * floors.
     */
    private void setFloors(List<Floor> floors) {
        this.floors = floors;
        for (MapController.FloorsListener listener : floorsListeners) {
            listener.onFloorsChange(floors);
        }
    }

    /**
     * Periodic refresh for an entered venue; the result is ignored once another venue, or none,
     * has become current.
     */
    private void refreshVenueData(Venue venue) {
        venueService.getVenueDetails(venue.getId(), false, true, new Callback<VenueDetails>() {
            // Runs on the main thread. It updates the current venue only while it is still the
            // venue this request was for.
            private void applyUpdate(VenueDetails details) {
                if (currentVenue == null || !venue.getId().equals(currentVenue.getVenue().getId())) {
                    // The venue was exited meanwhile
                    return;
                }
                // Content is reloaded even when no details came back, so the floor's features
                // still refresh.
                if (details != null) {
                    applyVenueUpdate(currentVenue, details);
                }
                reloadVenueContent(currentVenue);
            }

            @Override
            public void onFailure(Throwable error) {
                Log.e("io.pellatro.map", "Error updating venue " + (error != null ? error.getLocalizedMessage() : "Unresolved error"));
            }

            @Override
            public void onSuccess(VenueDetails details) {
                new Handler(Looper.getMainLooper()).post(() -> applyUpdate(details));
            }
        });
    }

    /**
     * Sort key for overlapping clicked features: the custom-named order property wins over the
     * plain order property, and features with neither get 1000. For example, a feature with custom
     * order 2 against one with no order gives 2 - 1000 = -998, so the first sorts ahead.
     */
    private static int compareFeatureOrder(Feature m1, Feature m2) {
        Integer m1Order = null;
        if (m1.hasNonNullValueForProperty(MapDefaults.toCustomName("order"))) {
            m1Order = m1.getNumberProperty(MapDefaults.toCustomName("order")).intValue();
        }
        if (m1Order == null && m1.hasNonNullValueForProperty("order")) {
            m1Order = m1.getNumberProperty("order").intValue();
        }

        Integer m2Order = null;
        if (m2.hasNonNullValueForProperty(MapDefaults.toCustomName("order"))) {
            m2Order = m2.getNumberProperty(MapDefaults.toCustomName("order")).intValue();
        }
        if (m2Order == null && m2.hasNonNullValueForProperty("order")) {
            m2Order = m2.getNumberProperty("order").intValue();
        }

        m1Order = (m1Order != null) ? m1Order : 1000;
        m2Order = (m2Order != null) ? m2Order : 1000;

        return m1Order - m2Order;
    }

    /**
     * Loads one floor's content after a floor change; the state must already hold a universe and a
     * floor, because their ids and number are read before the request. Results are applied on the
     * main thread.
     */
    private void loadFloorContent(MapSelectionState venueState) {
        String venueId = venueState.getVenue().getId();
        String universeId = venueState.getUniverse().getId();
        Double floor = venueState.getFloor().getNumber();
        venueService.getVenueContent(venueId, universeId, floor, true, false, new Callback<VenueContent>() {
            // Rebuilds the layer list; GeoJSON layers get their data from the venue state by
            // source id before display. Floor listeners are told only after the content is drawn.
            private void applyContent(MapSelectionState state, VenueContent content) {
                currentVenue = state;
                layers = new ArrayList<>();
                for (Layer layer : content.getLayers()) {
                    if (layer.getType().equals("GeoJSON")) {
                        layer.setData(currentVenue.getLayerData(layer.getSourceId()));
                    }
                    layers.add(layer);
                }
                contentCollection = content.getFeatureCollection();
                displayVenueContent(currentVenue.getFloor(), layers, contentCollection);
                notifyFloorChange(state.getFloor());
            }

            // On failure listeners receive the floor that failed, then the state drops its floor
            // and an empty layer list and feature collection are shown, so the previous floor's
            // content does not remain.
            private void applyError(MapSelectionState state, Throwable error) {
                notifyFloorChangeError(state.getFloor(), error == null ? new Throwable("Unresolved error") : error);
                state.setFloor(null);
                showVenueContent(new ArrayList<>(), FeatureCollection.fromFeatures(new ArrayList<>()));
            }

            @Override
            public void onFailure(Throwable error) {
                Log.e("io.pellatro.map", "Error retrieving venue content : " + (error != null ? error.getLocalizedMessage() : "Unresolved error"));
                new Handler(Looper.getMainLooper()).post(() -> applyError(venueState, error));
            }

            @Override
            public void onSuccess(VenueContent content) {
                // An empty response leaves the previous content displayed and sends no
                // notification.
                if (content == null) {
                    return;
                }
                new Handler(Looper.getMainLooper()).post(() -> applyContent(venueState, content));
            }
        });
    }

    /**
     * Direction results may arrive off the main thread; the display work is moved onto it here.
     */
    private void postNavigationStart(Navigation navigation, OnNavigationUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> startNavigationDisplay(listener, navigation));
    }

    /**
     * A null id exits only when a venue is open; any non-null id goes through enterVenue,
     * including the id of the venue already shown.
     */
    private void updateVenue(String venueId) {
        if (venueId == null) {
            if (currentVenue != null) {
                exitVenue();
            }
        } else {
            enterVenue(venueId);
        }
    }

    /**
     * Keeps navigation route features that have no floor or are on the given floor. For example,
     * with floor 1.0 shown, routes on 1.0 and routes without a floor are drawn while a route on
     * 2.0 is skipped.
     */
    private void showNavigationRoutes(Navigation navigation, Double floor) {
        if (navigation == null) {
            return;
        }
        List routeFeatures = new ArrayList<>();
        for (Map.Entry entry : navigation.routeFeatures.entrySet()) {
            if (((Route) entry.getKey()).getFloor() != null && !((Route) entry.getKey()).getFloor().equals(floor)) {
                continue;
            }
            routeFeatures.add(entry.getValue());
        }
        view.showNavigationRoutes(routeFeatures);
    }

    private void notifyVenueLanguagesChange(List<String> languages) {
        for (MapController.VenueLanguagesListener listener : venueLanguagesListeners) {
            listener.onVenueLanguagesChange(languages);
        }
    }

    /**
     * Continues enterVenue after a details fetch: the will-enter notification is posted to the
     * main thread, while pending requests are applied and content loading starts on the calling
     * thread.
     */
    private void onVenueLoaded(MapSelectionState state) {
        new Handler(Looper.getMainLooper()).post(() -> onVenueFetched(state));
        loadVenueContent(applyPendingState(state));
    }

    /**
     * The feature must carry a default-center object with latitude and longitude; the floor is
     * optional and left null when absent.
     */
    private LatLngFloor getDefaultCenter(Feature feature) {
        JsonObject center = feature.getProperty("default-center").getAsJsonObject();
        double latitude = center.get("latitude").getAsDouble();
        double longitude = center.get("longitude").getAsDouble();
        Double floor = feature.hasNonNullValueForProperty("floor")
                ? Double.valueOf(feature.getNumberProperty("floor").doubleValue()) : null;
        return new LatLngFloor(latitude, longitude, floor);
    }

    /**
     * Applies fresh venue details. Listeners are told about universes or floors only when the
     * count differs from what the current state holds, so a list of equal size with different
     * entries sends no notification. The details must contain floors for the current universe id.
     * The state is then updated in every case and direction mode listeners are always notified.
     */
    private void applyVenueUpdate(MapSelectionState state, VenueDetails details) {
        setEmbeddedImages(details.getEmbeddedImages());
        if (currentVenue == state) {
            if (state.getUniverses().size() != details.getUniverses().size()) {
                notifyUniversesChange(details.getUniverses());
            }
            if (details.getFloorsByUniverse().get(currentVenue.getUniverse().getId()).size() != currentVenue.getFloors().size()) {
                setFloors(details.getFloorsByUniverse().get(currentVenue.getUniverse().getId()));
            }
        }
        state.setUniverses(details.getUniverses());
        state.setFloorsByUniverse(details.getFloorsByUniverse());
        state.setDirectionModes(details.getDirectionModes());
        notifyDirectionModesChange(state.getDirectionModes());
    }

    /**
     * Adds the marker and its feature to the parallel direction lists; the caller must call
     * refreshMarkers to show it.
     */
    private MapSession addDirectionMarker(LatLngFloor position, MarkerOptions options) {
        MapSession marker = MapSession.create(position, options);
        Feature feature = createMarkerFeature(marker);
        directionMarkerFeatures.add(feature);
        directionMarkers.add(marker);
        return marker;
    }

    /**
     * Changes the floor of the open venue, or remembers it as pending when no venue is open. A
     * floor already shown returns at once, before the follow mode reset. A floor the state accepts
     * triggers the will-change notification with the old floor and an asynchronous content load; a
     * refused floor produces a floor error carrying a placeholder Floor.
     */
    private void changeFloor(Double floor, boolean resetFollowMode) {
        MapSelectionState state = this.currentVenue;
        if (state != null) {
            Floor current = state.getFloor();
            if (Floor.hasNumber(current, floor)) {
                return;
            }
            if (this.currentVenue.setFloor(floor)) {
                notifyFloorWillChange(current);
                loadFloorContent(this.currentVenue);
            } else {
                notifyFloorChangeError(new Floor(floor, "Floor Error"), new Throwable("Floor is not valid"));
            }
        } else {
            this.pendingFloor = floor;
        }
        // User-driven changes pass true and stop following the user; location-driven changes pass
        // false so following continues.
        if (resetFollowMode) {
            setFollowUserMode(TrackingMode.NONE);
        }
    }

    /**
     * Stops the periodic refresh before closing, so no refresh applies updates to a venue that is
     * no longer current.
     */
    private void exitVenue() {
        if (currentVenue == null) {
            return;
        }
        Runnable runnable = updateTask;
        if (runnable != null) {
            handler.removeCallbacks(runnable);
            updateTask = null;
        }
        closeVenue();
    }

    /**
     * A FloorChangeMarker keeps its target floor, which handleFeatureClick reads to switch floors
     * when the marker is clicked.
     */
    private MapSession addFloorMarker(LatLngFloor position, MarkerOptions options, Double floor) {
        FloorChangeMarker marker = FloorChangeMarker.create(position, options, floor);
        Feature feature = createMarkerFeature(marker);
        directionMarkerFeatures.add(feature);
        directionMarkers.add(marker);
        return marker;
    }

    /**
     * Used by the periodic refresh: the request uses the flag pair false, true where initial loads
     * pass true, false, it sends no floor notification, and a failure is only logged so the
     * current content stays on screen.
     */
    private void reloadVenueContent(MapSelectionState venueState) {
        String venueId = venueState.getVenue().getId();
        String universeId = venueState.getUniverse().getId();
        Double floor = venueState.getFloor().getNumber();
        venueService.getVenueContent(venueId, universeId, floor, false, true, new Callback<VenueContent>() {
            private void applyContent(MapSelectionState state, VenueContent content) {
                currentVenue = state;
                layers = new ArrayList<>();
                for (Layer layer : content.getLayers()) {
                    if (layer.getType().equals("GeoJSON")) {
                        layer.setData(currentVenue.getLayerData(layer.getSourceId()));
                    }
                    layers.add(layer);
                }
                contentCollection = content.getFeatureCollection();
                displayVenueContent(currentVenue.getFloor(), layers, contentCollection);
            }

            @Override
            public void onFailure(Throwable error) {
                Log.e("io.pellatro.map", "Error retrieving venue content : " + (error != null ? error.getLocalizedMessage() : "Unresolved error"));
            }

            @Override
            public void onSuccess(VenueContent content) {
                if (content == null) {
                    return;
                }
                new Handler(Looper.getMainLooper()).post(() -> applyContent(venueState, content));
            }
        });
    }

    /**
     * Remaining distance is the direction's total minus the distance already traveled, and
     * duration is that remaining distance divided by 1.3; for a 200 direction with 70 traveled
     * this gives 130 and 100. The location delta is the gap between the raw and projected
     * positions, but it becomes Double.MAX_VALUE when the user's floor is unknown or matches no
     * route floor.
     */
    private NavigationInfo computeNavigationInfo(Navigation navigation, IndoorLocation location, IndoorLocation projected) {
        double traveled = navigation.getTraveledDistance();
        NavigationInfo info = new NavigationInfo();
        info.setDistance(navigation.direction.getDistance() - traveled);
        info.setDuration(info.getDistance() / 1.3);
        info.setLocationDelta(GeoUtils.distance(new LatLng(location.getLatitude(), location.getLongitude()),
                new LatLng(projected.getLatitude(), projected.getLongitude())));
        boolean notOnRouteFloor = true;
        for (Route route : navigation.direction.getRoutes()) {
            if (location.getFloor() != null && route.getFloor() != null && route.getFloor().equals(location.getFloor())) {
                notOnRouteFloor = false;
            }
        }
        if (notOnRouteFloor) {
            info.setLocationDelta(Double.MAX_VALUE);
        }
        return info;
    }

    /**
     * Images are pushed to the view on the main thread, while the state is built and passed on
     * from the callback's own thread. A failure is only logged and the callback is never called.
     */
    private void fetchVenueState(String venueId, VenueStateCallback callback) {
        venueService.getVenueDetails(venueId, true, false, new Callback<VenueDetails>() {
            private void applyImages(VenueDetails details) {
                view.setEmbeddedImages(details.getEmbeddedImages());
            }

            @Override
            public void onFailure(Throwable error) {
                Log.e("io.pellatro.map", "Error retrieving venue metadata :" + (error != null ? error.getLocalizedMessage() : "Unresolved error"));
            }

            @Override
            public void onSuccess(VenueDetails details) {
                new Handler(Looper.getMainLooper()).post(() -> applyImages(details));
                MapSelectionState state = getVenueState(details);
                callback.onLoaded(state);
            }
        });
    }

    /**
     * Runs on the main thread after postVenueDetected; a detected id may be null, which
     * updateVenue treats as leaving the venue.
     */
    private void onVenueDetected(String venueId) {
        updateVenue(venueId);
    }

    /**
     * Runs the queued callbacks on the main thread.
     */
    private void postReadyCallbacks(List<PellatroMapView.OnMapReadyCallback> callbacks) {
        new Handler(Looper.getMainLooper()).post(() -> runReadyCallbacks(callbacks));
    }

    /**
     * Each callback is removed right after it runs, so every queued callback runs once and the
     * list ends empty; null entries are skipped but also removed.
     */
    private void runReadyCallbacks(List<PellatroMapView.OnMapReadyCallback> callbacks) {
        Iterator<PellatroMapView.OnMapReadyCallback> iterator = callbacks.iterator();
        while (iterator.hasNext()) {
            PellatroMapView.OnMapReadyCallback callback = iterator.next();
            if (callback != null) {
                callback.onReady(this);
            }
            iterator.remove();
        }
    }

    /**
     * Returns the cached state when the venue has one, so later details do not replace it here;
     * applyVenueUpdate handles updates. For a new state the external id prefixes are every system
     * joined to every type; systems A and B with type x give "A>>x" and "B>>x".
     */
    private MapSelectionState getVenueState(VenueDetails details) {
        MapSelectionState state = venueContents.get(details.getVenue().getId());
        if (state == null) {
            List<String> prefixes = new ArrayList<>();
            List<String> systems = details.getExternalSystems();
            List<String> types = details.getVenue().getExternalIdTypes();
            if (systems != null && types != null) {
                for (String system : systems) {
                    for (String type : types) {
                        prefixes.add(system + ">>" + type);
                    }
                }
            }
            state = new MapSelectionState(details.getVenue(), details.getUniverses(), details.getFloorsByUniverse(),
                    details.getSettings(), details.getDirectionModes(), prefixes);
            venueContents.put(details.getVenue().getId(), state);
        }
        return state;
    }

    /**
     * Mutates the collection in place with promoted places and styles before handing it to the
     * view; it reads prefixes from currentVenue, so a venue must be open.
     */
    private void showVenueContent(List<Layer> layers, FeatureCollection collection) {
        applyPromotedPlaces(collection, extraPlaces, promotedPlaceIds);
        applyPlaceStyles(collection, placeStyles, currentVenue.getExternalIdPrefixes());
        view.updateVenueContent(layers, collection);
    }

    private void showDirectionRoutes(List<Route> routes, DirectionOptions options) {
        view.showDirection(routes, options);
    }

    /**
     * A label resource id of 0 means the label is not a string resource, so the non-localized
     * label is used instead.
     */
    private String getAppName() {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int labelRes = applicationInfo.labelRes;
        return labelRes == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(labelRes);
    }

    /**
     * Projects the location onto the navigation route and computes progress before checking the
     * listener. When the listener declines to recompute, routes are redrawn for the current floor
     * and the projected position is shown; otherwise the raw location is shown and a new direction
     * is requested to the same destination with notify false, so the listener is not told that
     * navigation stopped.
     */
    private void updateNavigation(IndoorLocation location) {
        IndoorLocation projected = LocationProjector.project(navigation, location);
        NavigationInfo info = computeNavigationInfo(navigation, location, projected);
        OnNavigationUpdateListener listener = this.navigationListener;
        if (listener == null) {
            return;
        }
        if (!listener.shouldRecompute(info)) {
            showNavigationRoutes(navigation, getFloor() != null ? getFloor().getNumber() : null);
            view.showUserLocation(projected);
        } else {
            showUserLocation();
            try {
                Navigation current = navigation;
                requestNavigation(current.destination, current.mode, current.options, this.navigationListener, false);
            } catch (NavigationException e) {
                // Thrown when the location has no floor; the reroute is skipped and navigation
                // keeps its current route.
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads content after a universe switch. The state has already accepted the new universe, and
     * the old display is cleared before the new layers are drawn because layers differ between
     * universes.
     */
    private void reloadUniverse(MapSelectionState venueState) {
        String venueId = venueState.getVenue().getId();
        String universeId = venueState.getUniverse().getId();
        Double floor = venueState.getFloor().getNumber();
        venueService.getVenueContent(venueId, universeId, floor, true, false, new Callback<VenueContent>() {
            private void applyContent(MapSelectionState state, VenueContent content) {
                currentVenue = state;
                clearVenueDisplay();
                layers = new ArrayList<>();
                for (Layer layer : content.getLayers()) {
                    if (layer.getType().equals("GeoJSON")) {
                        layer.setData(currentVenue.getLayerData(layer.getSourceId()));
                    }
                    layers.add(layer);
                }
                contentCollection = content.getFeatureCollection();
                displayVenueContent(currentVenue.getFloor(), layers, contentCollection);
                // A new universe can bring other direction modes and floors, so all of them are
                // announced along with the resulting floor.
                notifyUniverseChange(currentVenue.getUniverse());
                notifyDirectionModesChange(state.getDirectionModes());
                setFloors(state.getFloors());
                notifyFloorChange(state.getFloor());
            }

            // Because the state already holds the new universe, listeners receive the error and
            // then a change to that same universe; the floor is then cleared and empty content is
            // shown.
            private void applyError(MapSelectionState state, Throwable error) {
                notifyUniverseChangeError(state.getUniverse(), error == null ? new Throwable("Unresolved error") : error);
                notifyUniverseChange(currentVenue.getUniverse());
                notifyDirectionModesChange(state.getDirectionModes());
                setFloors(state.getFloors());
                notifyFloorChange(null);
                currentVenue.setFloor(null);
                showVenueContent(new ArrayList<>(), FeatureCollection.fromFeatures(new ArrayList<>()));
            }

            @Override
            public void onFailure(Throwable error) {
                Log.e("io.pellatro.map", "Error retrieving venue content : " + (error != null ? error.getLocalizedMessage() : "Unresolved error"));
                new Handler(Looper.getMainLooper()).post(() -> applyError(venueState, error));
            }

            @Override
            public void onSuccess(VenueContent content) {
                // An empty response sends no universe or floor notification and leaves the cleared
                // display unchanged until another load.
                if (content == null) {
                    return;
                }
                new Handler(Looper.getMainLooper()).post(() -> applyContent(venueState, content));
            }
        });
    }

    /**
     * Builds features for an extra place that the loaded content lacks: a point at the marker
     * coordinate and, when the geometry is a polygon, a polygon sharing the same properties
     * object. The order property is the place's index in promotedPlaceOrder, or -1 when it is
     * absent.
     */
    private List<Feature> createPlaceFeatures(Place place) {
        if (place == null) {
            return new ArrayList<>();
        }
        List<Feature> features = new ArrayList<>();
        JsonObject properties = new JsonObject();
        for (ObjectTranslation translation : place.getTranslations()) {
            properties.addProperty("title_" + translation.getLanguage(), translation.getTitle());
            properties.addProperty("subtitle_" + translation.getLanguage(), translation.getSubtitle());
        }
        properties.addProperty("_id", place.getId());
        properties.addProperty("icon-url", place.getMarkerUrl());
        properties.addProperty("is-clickable", place.isClickable());
        properties.addProperty("order", Integer.valueOf(promotedPlaceOrder.indexOf(place.getId())));
        properties.addProperty("fill-color", place.getFillColor());
        properties.addProperty("fill-opacity", place.getFillOpacity());
        properties.addProperty("stroke-color", place.getStrokeColor());
        properties.addProperty("stroke-opacity", place.getStrokeOpacity());
        properties.addProperty("stroke-width", place.getStrokeWidth());
        Boolean yes = Boolean.TRUE;
        // Marks generated features, so that applyPromotedPlaces can remove them once the place is
        // no longer among the extra places.
        properties.addProperty("was-invisible", yes);
        properties.addProperty("isPromoted", yes);
        properties.addProperty("object-class", "place");
        properties.addProperty("marker-display", place.isMarkerDisplay());
        properties.addProperty("polygon-display", yes);
        properties.addProperty("title-display", yes);
        // Stored in the same shape getDefaultCenter reads, so clicks on generated features resolve
        // their center like any other place.
        properties.add("default-center", new JsonParser().parse(place.getMarkerCoordinate().toJson()).getAsJsonObject());
        properties.addProperty("floor", place.getFloor());
        features.add(Feature.fromGeometry(Point.fromLngLat(place.getMarkerCoordinate().getLongitude(),
                place.getMarkerCoordinate().getLatitude()), properties));
        if (place.getGeometry() instanceof Polygon) {
            features.add(Feature.fromGeometry(place.getGeometry(), properties));
        }
        return features;
    }

    /**
     * Uses stale tracking only when both the location floor and the shown floor are known and
     * differ; an unknown floor on either side keeps normal tracking. For example, a user on 2.0
     * while 1.0 is shown gets stale tracking.
     */
    private void updateLocationFloor(IndoorLocation location, Double floor) {
        if (location == null) {
            return;
        }
        if (location.getFloor() != null && floor != null && !floor.equals(location.getFloor())) {
            view.startStaleLocationTracking();
        } else {
            view.startLocationTracking();
        }
    }

    private void postVenueDetected(String venueId) {
        new Handler(Looper.getMainLooper()).post(() -> onVenueDetected(venueId));
    }

    /**
     * Clears navigation before anything else and calls removeDirection, which also clears
     * direction markers. With notify false the listener is kept and not told, which lets
     * updateNavigation reroute through requestNavigation without ending the session.
     */
    private void stopNavigationDisplay(boolean notify) {
        if (navigation == null) {
            return;
        }
        navigation = null;
        if (notify) {
            OnNavigationUpdateListener listener = this.navigationListener;
            if (listener != null) {
                listener.onNavigationStopped();
            }
            this.navigationListener = null;
        }
        showUserLocation();
        removeDirection();
        view.clearNavigation();
    }

    /**
     * Forwards images straight to the view without keeping them in this class.
     */
    private void setEmbeddedImages(List<EmbeddedImage> images) {
        view.setEmbeddedImages(images);
    }

    /**
     * Long clicks and plain clicks go to separate listener lists; a listener added to one list is
     * never called for the other kind.
     */
    private void notifyClick(boolean longClick, ClickEvent event) {
        if (longClick) {
            for (MapController.LongClickListener listener : longClickListeners) {
                listener.onLongClick(event);
            }
        } else {
            for (MapController.ClickListener listener : clickListeners) {
                listener.onClick(event);
            }
        }
    }

    /**
     * Writes only custom-named properties, leaving the feature's own values untouched;
     * removePlaceStyle removes the same ten keys, so both lists must change together.
     */
    private void applyPlaceStyle(Feature feature, Style style) {
        feature.addStringProperty(MapDefaults.toCustomName("icon-url"), style.getMarkerUrl());
        feature.addStringProperty(MapDefaults.toCustomName("fill-color"), style.getFillColor());
        feature.addNumberProperty(MapDefaults.toCustomName("fill-opacity"), style.getFillOpacity());
        feature.addNumberProperty(MapDefaults.toCustomName("stroke-opacity"), style.getStrokeOpacity());
        feature.addNumberProperty(MapDefaults.toCustomName("stroke-width"), style.getStrokeWidth());
        feature.addStringProperty(MapDefaults.toCustomName("stroke-color"), style.getStrokeColor());
        feature.addBooleanProperty(MapDefaults.toCustomName("marker-display"), style.isMarkerDisplay());
        feature.addBooleanProperty(MapDefaults.toCustomName("polygon-display"), style.isPolygonDisplay());
        feature.addBooleanProperty(MapDefaults.toCustomName("title-display"), style.isTitleDisplay());
        feature.addStringProperty(MapDefaults.toCustomName("title_"), style.getTitle());
    }

    /**
     * Rewrites the flag on every feature each time, so a venue removed from the map becomes
     * visible again; for example, with only venue A in the map, A gets is-hidden true and every
     * other venue false.
     */
    private void updateVenuesVisibility(FeatureCollection collection, Map<String, Boolean> hidden) {
        if (collection.features() == null) {
            return;
        }
        for (int i = 0; i < collection.features().size(); i++) {
            Feature feature = collection.features().get(i);
            feature.addBooleanProperty("is-hidden", hidden.containsKey(feature.getStringProperty("_id")));
        }
        view.updateVenues(collection);
    }

    /**
     * A style keyed by the feature id wins. Otherwise every prefix is joined with every external
     * id, and the last key found in the map wins; prefix "S>>t" with external id "42" gives the
     * key "S>>t>>42". Features with no style lose any custom properties left from an earlier pass.
     */
    private void applyPlaceStyles(FeatureCollection collection, Map<String, Style> styles, List<String> prefixes) {
        if (collection.features() == null) {
            return;
        }
        for (int i = 0; i < collection.features().size(); i++) {
            Feature feature = collection.features().get(i);
            Style style = styles.get(feature.getStringProperty("_id"));
            if (feature.getProperty("externalIds") != null) {
                JsonArray externalIds = feature.getProperty("externalIds").getAsJsonArray();
                if (style == null) {
                    for (String prefix : prefixes) {
                        for (int j = 0; j < externalIds.size(); j++) {
                            String key = prefix + ">>" + externalIds.get(j).getAsString();
                            if (styles.containsKey(key)) {
                                style = styles.get(key);
                            }
                        }
                    }
                }
            }
            if (style != null) {
                applyPlaceStyle(feature, style);
            } else {
                removePlaceStyle(feature);
            }
        }
    }

    /**
     * Returns null when the venue has never been loaded.
     */
    private MapSelectionState getCachedVenueState(String venueId) {
        return venueContents.get(venueId);
    }

    /**
     * Sorts features into three cases: promoted ids get a custom order and the promoted flag; ids
     * of extra places already present are noted; all others lose promotion properties, and those
     * generated earlier are dropped. Removal happens after the scan so indexes are not shifted
     * during it. Features are then generated for every extra place not yet present, which requires
     * a mutable feature list.
     */
    private void applyPromotedPlaces(FeatureCollection collection, Map<String, Place> places, Set<String> promotedIds) {
        if (collection.features() == null) {
            return;
        }
        List<String> presentIds = new ArrayList<>();
        List<Feature> removedFeatures = new ArrayList<>();
        for (int i = 0; i < collection.features().size(); i++) {
            Feature feature = collection.features().get(i);
            String id = feature.getStringProperty("_id");
            if (promotedIds.contains(id)) {
                feature.addNumberProperty(MapDefaults.toCustomName("order"), promotedPlaceOrder.indexOf(id));
                feature.addBooleanProperty("isPromoted", Boolean.TRUE);
            } else if (places.containsKey(id)) {
                presentIds.add(id);
            } else {
                if (feature.getProperty("was-invisible") != null) {
                    removedFeatures.add(feature);
                }
                feature.removeProperty(MapDefaults.toCustomName("order"));
                feature.removeProperty("isPromoted");
            }
        }
        for (Feature feature : removedFeatures) {
            collection.features().remove(feature);
        }
        for (String id : places.keySet()) {
            if (presentIds.contains(id)) {
                continue;
            }
            List<Feature> placeFeatures = createPlaceFeatures(places.get(id));
            collection.features().addAll(placeFeatures);
        }
    }

    /**
     * Mirror of applyPlaceStyle; leaves the feature's own properties intact.
     */
    private void removePlaceStyle(Feature feature) {
        feature.removeProperty(MapDefaults.toCustomName("icon-url"));
        feature.removeProperty(MapDefaults.toCustomName("fill-color"));
        feature.removeProperty(MapDefaults.toCustomName("fill-opacity"));
        feature.removeProperty(MapDefaults.toCustomName("marker-display"));
        feature.removeProperty(MapDefaults.toCustomName("polygon-display"));
        feature.removeProperty(MapDefaults.toCustomName("title-display"));
        feature.removeProperty(MapDefaults.toCustomName("stroke-opacity"));
        feature.removeProperty(MapDefaults.toCustomName("stroke-width"));
        feature.removeProperty(MapDefaults.toCustomName("stroke-color"));
        feature.removeProperty(MapDefaults.toCustomName("title_"));
    }

    /**
     * Runs once both the venue data and the map have loaded. It pushes language, images and venue
     * visibility, invokes the view's camera-idle listener once without the camera moving, and sets
     * ready before posting the queued callbacks, so runWhenReady calls from then on run at once.
     */
    private void onMapReady() {
        view.setVenuesLanguage(language);
        setEmbeddedImages(embeddedImages);
        updateVenuesVisibility(venueCollection, hiddenVenues);
        view.cameraIdleListener.onCameraIdle();
        ready = true;
        EventBus.getInstance().post(new MapLoadedEvent());
        postReadyCallbacks(readyCallbacks);
    }

    /**
     * Adds a floor-change marker for each route that leads to another floor.
     */
    private void addFloorChangeMarkers(Direction direction) {
        for (Route route : direction.getRoutes()) {
            addFloorChangeMarker(route);
        }
    }

    /**
     * Same floor filter as showNavigationRoutes: routes without a floor are always drawn.
     */
    private void showDirectionForFloor(Direction direction, DirectionOptions options, Double floor) {
        List<Route> routes = new ArrayList<>();
        for (Route route : direction.getRoutes()) {
            if (route.getFloor() != null && !route.getFloor().equals(floor)) {
                continue;
            }
            routes.add(route);
        }
        showDirectionRoutes(routes, options);
    }

    /**
     * Main content load when entering a venue; results are applied on the main thread.
     */
    private void loadVenueContent(MapSelectionState venueState) {
        String venueId = venueState.getVenue().getId();
        String universeId = venueState.getUniverse().getId();
        Double floor = venueState.getFloor().getNumber();
        venueService.getVenueContent(venueId, universeId, floor, true, false, new Callback<VenueContent>() {
            // Commits only when this venue is still the last one requested. Otherwise the venue is
            // announced as exited, which balances the will-enter notification already sent for it.
            private void applyContent(VenueContent content, MapSelectionState state) {
                if (content == null) {
                    return;
                }
                // Only the venue that was requested last is entered
                if (pendingVenueId != null && pendingVenueId.equals(state.getVenue().getId())) {
                    pendingVenueId = null;
                    currentVenue = state;
                    layers = new ArrayList<>();
                    for (Layer layer : content.getLayers()) {
                        if (layer.getType().equals("GeoJSON")) {
                            layer.setData(currentVenue.getLayerData(layer.getSourceId()));
                        }
                        layers.add(layer);
                    }
                    contentCollection = content.getFeatureCollection();
                    // Hides this venue's footprint while its interior is shown; closeVenue removes
                    // the entry again.
                    hiddenVenues.put(currentVenue.getVenue().getId(), Boolean.TRUE);
                    view.setPlacesLanguage(state.getLanguage());
                    updateVenuesVisibility(venueCollection, hiddenVenues);
                    displayVenueContent(currentVenue.getFloor(), layers, contentCollection);
                    // Starts the periodic refresh only after the content is shown, since its first
                    // run reloads content for currentVenue.
                    startVenueRefresh(currentVenue.getVenue());
                    notifyVenueEnter(state.getVenue());
                    notifyUniversesChange(state.getUniverses());
                    notifyUniverseChange(state.getUniverse());
                    notifyDirectionModesChange(state.getDirectionModes());
                    setFloors(state.getFloors());
                    notifyFloorChange(state.getFloor());
                    notifyVenueLanguagesChange(state.getVenue().getSupportedLanguages());
                    notifyLanguageChange(state.getLanguage());
                    return;
                }
                notifyVenueExit(state.getVenue());
            }

            // On failure the venue still becomes current with its footprint hidden, but no floor
            // is shown and listeners get an enter error followed by the usual universe, floor and
            // language notifications. Unlike the success path, this path neither checks nor clears
            // pendingVenueId.
            private void applyError(MapSelectionState state, Throwable error) {
                currentVenue = state;
                hiddenVenues.put(currentVenue.getVenue().getId(), Boolean.TRUE);
                view.setPlacesLanguage(state.getLanguage());
                updateVenuesVisibility(venueCollection, hiddenVenues);
                notifyVenueEnterError(state.getVenue(), error == null ? new Throwable("Unresolved error") : error);
                notifyUniversesChange(state.getUniverses());
                notifyUniverseChange(state.getUniverse());
                notifyDirectionModesChange(state.getDirectionModes());
                setFloors(state.getFloors());
                notifyFloorChange(null);
                state.setFloor(null);
                notifyVenueLanguagesChange(state.getVenue().getSupportedLanguages());
                notifyLanguageChange(state.getLanguage());
            }

            @Override
            public void onFailure(Throwable error) {
                Log.e("io.pellatro.map", "Error retrieving venue content : " + (error != null ? error.getLocalizedMessage() : "Unresolved error"));
                new Handler(Looper.getMainLooper()).post(() -> applyError(venueState, error));
            }

            @Override
            public void onSuccess(VenueContent content) {
                new Handler(Looper.getMainLooper()).post(() -> applyContent(content, venueState));
            }
        });
    }

    /**
     * Does nothing when no direction is set, so floor changes without a direction only redraw
     * markers and location.
     */
    private void showDirectionIfNeeded(Direction direction, DirectionOptions options, Double floor) {
        if (direction == null) {
            return;
        }
        showDirectionForFloor(direction, options, floor);
    }

    private void notifyFloorWillChange(Floor floor) {
        for (MapController.FloorListener listener : floorListeners) {
            listener.onFloorWillChange(floor);
        }
    }

    /**
     * Pairs with onMapLoaded: whichever of the two runs second posts onMapReady to the main
     * thread.
     */
    private void onDataLoaded() {
        dataLoaded = true;
        if (mapLoaded) {
            new Handler(Looper.getMainLooper()).post(() -> onMapReady());
        }
    }

    /**
     * Replaces any current direction and, unless keepNavigation is set, stops a running
     * navigation. The start is the first point of the first route, so the direction needs at least
     * one route with a point. With centerOnStart the camera moves to zoom 18 over 500 ms and the
     * floor switches when it differs; the direction is then drawn by refreshFloorDisplay once that
     * floor loads, because the direction field is already set.
     */
    private void showDirection(Direction direction, DirectionOptions options, boolean keepNavigation) {
        if (this.direction != null) {
            removeDirection();
            if (!keepNavigation && navigation != null) {
                stopNavigationDisplay(true);
            }
        }
        this.direction = direction;
        directionOptions = options;
        List<Route> routes = direction.getRoutes();
        boolean onStartFloor = false;
        Route firstRoute = routes.get(0);
        Double floor = firstRoute.getFloor();
        LatLngFloor start = new LatLngFloor(firstRoute.getPath().get(0), floor);
        if (options.isCenterOnStart()) {
            view.centerOn(start, 18.0, 500);
            if (!Floor.isSameFloor(floor, getFloor())) {
                changeFloor(floor, true);
            } else {
                onStartFloor = true;
            }
        } else {
            onStartFloor = true;
        }
        // The end marker sits on the last point of the last route, on that route's floor.
        if (options.getEndMarkerOptions() != null) {
            Route lastRoute = direction.getRoutes().get(direction.getRoutes().size() - 1);
            LatLng end = lastRoute.getPath().get(lastRoute.getPath().size() - 1);
            addDirectionMarker(new LatLngFloor(end, lastRoute.getFloor()), options.getEndMarkerOptions());
        }
        if (options.getStartMarkerOptions() != null) {
            addDirectionMarker(start, options.getStartMarkerOptions());
        }
        addFloorChangeMarkers(direction);
        refreshMarkers();
        // Routes are drawn now only when the start has no floor, or the start floor is shown and
        // the map was not asked to switch. For example, a direction starting on 2.0 while 1.0 is
        // shown without centering is not drawn until floor 2.0 is displayed.
        if (floor == null || Floor.isSameFloor(floor, getFloor()) && onStartFloor) {
            showDirectionIfNeeded(direction, options, getFloor() != null ? getFloor().getNumber() : null);
        }
    }

    private void notifyUniverseWillChange(Universe universe) {
        for (MapController.UniverseListener listener : universeListeners) {
            listener.onUniverseWillChange(universe);
        }
    }

    /**
     * A null listener makes the call do nothing. A location with a floor is required, otherwise
     * NavigationException is thrown before any running navigation is stopped. The previous
     * navigation stops with or without notification as requested, and the new direction is
     * requested from the user's position. On success navigation is stored on the callback's thread
     * and its display posted to the main thread; a failure reaches the listener on the callback's
     * thread.
     */
    private void requestNavigation(DirectionPoint destination, DirectionMode mode, DirectionOptions options,
            OnNavigationUpdateListener listener, boolean notify) throws NavigationException {
        if (listener == null) {
            return;
        }
        IndoorLocation location = userLocation;
        if (location == null || location.getFloor() == null) {
            throw new NavigationException();
        }
        if (navigation != null) {
            stopNavigationDisplay(notify);
        }
        listener.onNavigationWillStart();
        LatLngFloor from = new LatLngFloor(userLocation.getLatitude(), userLocation.getLongitude(), userLocation.getFloor());
        ApiProvider.getApiFor(this.config)
                .getDirection(from, destination, mode, new ApiCallback<Direction>() {
            @Override
            public void onSuccess(Direction direction) {
                navigation = new Navigation(direction, destination, options, mode);
                postNavigationStart(navigation, listener);
            }

            @Override
            public void onFailure(Throwable error) {
                listener.onNavigationError(error);
            }
        });
    }

    /**
     * Listeners are notified before the EventBus event is posted.
     */
    private void notifyVenueEnter(Venue venue) {
        for (MapController.VenueListener listener : venueListeners) {
            listener.onVenueEnter(venue);
        }
        EventBus.getInstance().post(new VenueEnterEvent(venue.getId()));
    }

    /**
     * Shows the unprojected location; used when navigation stops or before a reroute.
     */
    private void showUserLocation() {
        LocationFix location = userLocation;
        if (location != null) {
            view.showUserLocation(location);
        }
    }

    private void notifyFloorChange(Floor floor) {
        for (MapController.FloorListener listener : floorListeners) {
            listener.onFloorChange(floor);
        }
    }

    /**
     * Stores the marker for click lookup and its feature for display; addMarkers refreshes the
     * display once after storing all of them.
     */
    private void storeMarker(MapSession marker) {
        markersById.put(marker.getId(), marker);
        Feature feature = createMarkerFeature(marker);
        markerFeatures.add(feature);
    }

    /**
     * Clears both the venue layers and the venue features held by the view.
     */
    private void clearVenueDisplay() {
        view.clearVenueLayers();
        view.clearVenueFeatures();
    }

    private void notifyFloorChangeError(Floor floor, Throwable error) {
        for (MapController.FloorListener listener : floorListeners) {
            listener.onFloorChangeError(floor, error);
        }
    }

    /**
     * Must only run with a venue open, which exitVenue checks. The state is dropped before
     * listeners are notified, so getVenue, getFloor and getUniverse return null inside their
     * callbacks. Listeners then receive no floor, empty floor and universe lists, and finally the
     * exit.
     */
    private void closeVenue() {
        MapSelectionState state = this.currentVenue;
        this.currentVenue = null;
        contentCollection = null;
        layers = null;
        hiddenVenues.remove(state.getVenue().getId());
        updateVenuesVisibility(venueCollection, hiddenVenues);
        clearVenueDisplay();
        notifyFloorChange(null);
        setFloors(new ArrayList<>());
        notifyUniversesChange(new ArrayList<>());
        notifyVenueExit(state.getVenue());
    }

    /**
     * Content is drawn before floor-dependent overlays, so markers and routes appear over the new
     * floor.
     */
    private void displayVenueContent(Floor floor, List<Layer> layers, FeatureCollection collection) {
        showVenueContent(layers, collection);
        refreshFloorDisplay(floor);
    }

    /**
     * Filters direction markers, user markers and selection by their floor property; features
     * without a floor are always shown. A marker on floor 2.0 is hidden while 1.0 is shown. The
     * cast expects floor properties stored as Double values.
     */
    private void refreshMarkers() {
        List<Feature> directionFeatures = new ArrayList<>();
        for (Feature feature : directionMarkerFeatures) {
            if (feature.hasNonNullValueForProperty("floor")
                    && !Floor.isSameFloor((Double) feature.getNumberProperty("floor"), getFloor())) {
                continue;
            }
            directionFeatures.add(feature);
        }
        List<Feature> customFeatures = new ArrayList<>();
        for (Feature feature : markerFeatures) {
            if (feature.hasNonNullValueForProperty("floor")
                    && !Floor.isSameFloor((Double) feature.getNumberProperty("floor"), getFloor())) {
                continue;
            }
            customFeatures.add(feature);
        }
        List<Feature> selection = new ArrayList<>();
        List<Feature> selected = selectedFeatures;
        if (selected != null) {
            for (Feature feature : selected) {
                if (feature.hasNonNullValueForProperty("floor")
                        && !Floor.isSameFloor((Double) feature.getNumberProperty("floor"), getFloor())) {
                    continue;
                }
                selection.add(feature);
            }
        }
        view.showDirectionMarkers(directionFeatures);
        view.showMarkers(customFeatures);
        view.showSelectedFeatures(selection);
    }

    private void onVenueSelected(MapSelectionState state) {
        notifyVenueWillEnter(state.getVenue());
    }

    /**
     * The bitmap is registered under the image name before the marker that refers to it by icon
     * name is created.
     */
    private void addFloorChangeImage(LatLngFloor position, String imageName, Bitmap bitmap, Double floor) {
        view.addImage(imageName, bitmap);
        addFloorMarker(position, new MarkerOptions.Builder().iconName(imageName).iconAnchor("bottom-left")
                .iconOffset(MapDefaults.FLOOR_CHANGE_ICON_OFFSET).build(), floor);
    }

    private void notifyLanguageChange(String language) {
        for (MapController.LanguageListener listener : languageListeners) {
            listener.onLanguageChange(language);
        }
    }

    private void notifyUniversesChange(List<Universe> universes) {
        for (MapController.UniverseListener listener : universeListeners) {
            listener.onUniversesChange(universes);
        }
    }

    @Override
    public MapboxMap getMapboxMap() {
        return view.mapboxMap;
    }

    /**
     * Plain map clicks use event type 0, place clicks 1 and venue clicks 2; listeners are called
     * from the main thread.
     */
    void onMapClick(LatLngFloor position, boolean longClick) {
        ClickEvent event = new ClickEvent.Builder().latLngFloor(position).eventType(0).build();
        new Handler(Looper.getMainLooper()).post(() -> notifyClick(longClick, event));
    }

    @Override
    public void addOnLongClickListener(MapController.LongClickListener listener) {
        longClickListeners.add(listener);
    }

    /**
     * Posts an enter event for the current venue to the EventBus without notifying listeners.
     */
    void postVenueEnterEvent() {
        if (getVenue() != null) {
            EventBus.getInstance().post(new VenueEnterEvent(getVenue().getId()));
        }
    }

    /**
     * Clears user markers only; direction markers and the selection remain.
     */
    @Override
    public void removeMarkers() {
        markerFeatures.clear();
        markersById.clear();
        refreshMarkers();
    }

    @Override
    public void addOnFollowUserModeChangeListener(MapController.FollowUserModeListener listener) {
        followUserModeListeners.add(listener);
    }

    @Override
    public void stopNavigation() {
        stopNavigationDisplay(true);
    }

    /**
     * Removes the direction and its markers but leaves navigation state untouched;
     * stopNavigationDisplay calls this as part of stopping.
     */
    @Override
    public void removeDirection() {
        directionMarkerFeatures.clear();
        directionMarkers.clear();
        view.clearDirection();
        direction = null;
        directionOptions = null;
        refreshMarkers();
    }

    /**
     * With no venue open, the universe is kept as pending for the next venue entered.
     */
    @Override
    public void setUniverse(Universe universe) {
        MapSelectionState state = this.currentVenue;
        if (state != null) {
            setUniverseForVenue(universe, state.getVenue());
        } else {
            pendingUniverse = universe;
        }
    }

    @Override
    public PellatroApi getPellatroApi() {
        return apiClient;
    }

    @Override
    public void addMarkers(List<MapSession> markers) {
        for (MapSession marker : markers) {
            storeMarker(marker);
        }
        refreshMarkers();
    }

    @Override
    public void addOnDirectionModesChangeListener(MapController.DirectionModesListener listener) {
        directionModesListeners.add(listener);
    }

    /**
     * Before readiness the callback is queued and later run from the main thread by
     * runReadyCallbacks.
     */
    void runWhenReady(PellatroMapView.OnMapReadyCallback callback) {
        if (ready) {
            callback.onReady(this);
        } else {
            readyCallbacks.add(callback);
        }
    }

    /**
     * Sends the events collected by the EventBus.
     */
    void flushEvents() {
        EventBus.getInstance().flush();
    }

    /**
     * Pairs with onDataLoaded: whichever runs second posts onMapReady.
     */
    void onMapLoaded() {
        mapLoaded = true;
        if (dataLoaded) {
            new Handler(Looper.getMainLooper()).post(() -> onMapReady());
        }
    }

    /**
     * Converts a marker into a point feature that carries its display options as properties.
     * Offsets are written only when they hold exactly two values. The icon scale is converted from
     * dp to pixels, defaulting to 0.3 dp, which becomes 0.6 on a screen with density 2.0.
     */
    public Feature createMarkerFeature(MapSession marker) {
        Feature feature = Feature.fromGeometry(Point.fromLngLat(marker.getLatLngFloor().getLongitude(),
                marker.getLatLngFloor().getLatitude()));
        feature.addStringProperty("_id", marker.getId());
        feature.addNumberProperty("floor", marker.getLatLngFloor().getFloor());
        feature.addStringProperty("title_", marker.getOptions().getTitle());
        feature.addStringProperty("marker-title-color", marker.getOptions().getTitleColor());
        feature.addStringProperty("marker-anchor", marker.getOptions().getAnchor());
        Float[] offset = marker.getOptions().getOffset();
        if (offset != null && offset.length == 2) {
            JsonArray array = new JsonArray();
            array.add(offset[0]);
            array.add(offset[1]);
            feature.addProperty("marker-offset", array);
        }
        Float[] iconOffset = marker.getOptions().getIconOffset();
        if (iconOffset != null && iconOffset.length == 2) {
            JsonArray array = new JsonArray();
            array.add(iconOffset[0]);
            array.add(iconOffset[1]);
            feature.addProperty("marker-icon-offset", array);
        }
        feature.addNumberProperty("marker-font-size", marker.getOptions().getFontSize());
        feature.addStringProperty("marker-icon-name", marker.getOptions().getIconName());
        Float iconScale = marker.getOptions().getIconScale();
        Resources resources = context.getResources();
        float defaultScale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.3F, resources.getDisplayMetrics());
        feature.addNumberProperty("marker-icon-scale",
                iconScale != null ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, iconScale.floatValue(), resources.getDisplayMetrics())
                : defaultScale);
        feature.addStringProperty("marker-icon-anchor", marker.getOptions().getIconAnchor());
        return feature;
    }

    /**
     * Registers this manager for updates from the source and shows the location layer;
     * refreshUserLocation reads the stored source later.
     */
    @Override
    public void setIndoorLocationProvider(LocationSource source) {
        locationSource = source;
        source.addListener(this);
        view.showUserLocationLayer();
    }

    @Override
    public void addOnClickListener(MapController.ClickListener listener) {
        clickListeners.add(listener);
    }

    @Override
    public void addOnVenueExitListener(MapController.VenueExitListener listener) {
        venueExitListeners.add(listener);
    }

    /**
     * Direction markers are checked first: a floor-change marker switches to its target floor and
     * stops following the user, and any other direction marker consumes the click without an
     * event. Otherwise a user marker click is posted to the main thread. Any other id must belong
     * to a feature of the loaded content, which is reported as a single-feature plain place click
     * at its default center.
     */
    void handleFeatureClick(String id) {
        for (MapSession marker : directionMarkers) {
            if (marker.getId().equals(id)) {
                if (marker instanceof FloorChangeMarker) {
                    changeFloor(((FloorChangeMarker) marker).getFloor(), true);
                }
                return;
            }
        }
        MapSession marker = markersById.get(id);
        if (marker != null) {
            new Handler(Looper.getMainLooper()).post(() -> notifyMarkerClick(marker));
        } else {
            List<Feature> features = new ArrayList<>();
            Feature feature = findFeatureById(id);
            features.add(feature);
            onPlaceClick(getDefaultCenter(feature), features, false);
        }
    }

    @Override
    public void addOnUniverseChangeListener(MapController.UniverseListener listener) {
        universeListeners.add(listener);
    }

    /**
     * Notifies the listener when an earlier navigation is stopped by this new one.
     */
    @Override
    public void startNavigation(DirectionPoint destination, DirectionMode mode, DirectionOptions options,
            OnNavigationUpdateListener listener) throws NavigationException {
        requestNavigation(destination, mode, options, listener, true);
    }

    @Override
    public void centerOnVenue(Venue venue, int duration) {
        view.centerOnVenue(venue, duration);
    }

    /**
     * Null locations are ignored. The tracking style is chosen before the location is stored.
     * During navigation the location goes through projection instead of being drawn directly, and
     * in both follow modes the map switches to the user's floor without leaving follow mode.
     */
    @Override
    public void onLocationChanged(IndoorLocation location) {
        if (location != null) {
            updateLocationFloor(location, getFloor() != null ? getFloor().getNumber() : null);
            userLocation = new LocationFix(location);
            if (navigation == null) {
                view.showUserLocation(location);
            } else {
                updateNavigation(location);
            }
            TrackingMode mode = this.trackingMode;
            if (mode == TrackingMode.FOLLOW_USER
                    || mode == TrackingMode.FOLLOW_USER_AND_HEADING) {
                changeFloor(location.getFloor(), false);
            }
        }
    }

    /**
     * Switches the floor first, which loads content asynchronously, then moves the camera to the
     * place.
     */
    @Override
    public void centerOnPlace(Place place, int duration) {
        if (!Floor.isSameFloor(place.getFloor(), getFloor())) {
            changeFloor(place.getFloor(), true);
        }
        view.centerOnPlace(place, duration);
    }

    /**
     * Three cases: an unknown venue keeps the universe as pending for its first load; the open
     * venue switches at once when the universe is accepted, with will-change sent before the
     * reload, and otherwise gets an error; a cached venue that is not open just records the
     * universe for its next entry.
     */
    @Override
    public void setUniverseForVenue(Universe universe, Venue venue) {
        MapSelectionState state = getCachedVenueState(venue.getId());
        if (state == null) {
            pendingUniverses.put(venue.getId(), universe);
        } else if (state == currentVenue) {
            if (state.setUniverse(universe)) {
                notifyUniverseWillChange(universe);
                reloadUniverse(currentVenue);
            } else {
                notifyUniverseChangeError(universe, new Throwable("Universe is not valid"));
            }
        } else {
            state.setUniverse(universe);
        }
    }

    /**
     * An unknown venue stores the language for its first load. For the open venue, a change
     * updates the manager language, the state and the place labels before notifying listeners,
     * while an unchanged language does nothing. A cached venue that is not open still replaces the
     * manager language, without notification.
     */
    @Override
    public void setLanguageForVenue(String language, Venue venue) {
        MapSelectionState state = getCachedVenueState(venue.getId());
        if (state == null) {
            pendingLanguages.put(venue.getId(), language);
        } else {
            MapSelectionState current = this.currentVenue;
            if (state == current) {
                if (!language.equals(current.getLanguage())) {
                    this.language = language;
                    state.setLanguage(language);
                    view.setPlacesLanguage(language);
                    notifyLanguageChange(this.currentVenue.getLanguage());
                }
            } else {
                this.language = language;
                state.setLanguage(language);
            }
        }
    }

    @Override
    public void addOnLanguageChangeListener(MapController.LanguageListener listener) {
        languageListeners.add(listener);
    }

    /**
     * Stores and returns the source's latest location and updates the tracking style, without
     * drawing it; returns null when no source or location exists.
     */
    IndoorLocation refreshUserLocation() {
        LocationSource source = locationSource;
        if (source != null && source.getLastLocation() != null) {
            updateLocationFloor(locationSource.getLastLocation(), getFloor() != null ? getFloor().getNumber() : null);
            return userLocation = new LocationFix(locationSource.getLastLocation());
        }
        return null;
    }

    /**
     * Null while no venue is open.
     */
    public Floor getFloor() {
        MapSelectionState state = this.currentVenue;
        if (state != null) {
            return state.getFloor();
        }
        return null;
    }

    @Override
    public Universe getUniverse() {
        MapSelectionState state = this.currentVenue;
        if (state != null) {
            return state.getUniverse();
        }
        return null;
    }

    public Venue getVenue() {
        MapSelectionState state = this.currentVenue;
        if (state != null) {
            return state.getVenue();
        }
        return null;
    }

    @Override
    public Direction getDirection() {
        return direction;
    }

    @Override
    public TrackingMode getFollowUserMode() {
        return trackingMode;
    }

    void postVenueExitEvent() {
        if (getVenue() != null) {
            EventBus.getInstance().post(new VenueExitEvent(getVenue().getId()));
        }
    }

    @Override
    public void setDirection(Direction direction, DirectionOptions options) {
        showDirection(direction, options, false);
    }

    /**
     * Inside a venue its own language applies; outside, the manager language is used.
     */
    @Override
    public String getLanguage() {
        MapSelectionState state = this.currentVenue;
        if (state != null) {
            return state.getLanguage();
        }
        return language;
    }

    /**
     * Highlights the place with a shape and a marker, replacing any previous selection; titles use
     * the manager's language field, and the floor property lets refreshMarkers hide the selection
     * on other floors.
     */
    @Override
    public void selectPlace(Place place) {
        Feature shape = Feature.fromGeometry(place.getGeometry());
        shape.addStringProperty("title_", place.getTranslation(language).getTitle());
        shape.addStringProperty("_id", place.getId());
        shape.addStringProperty("marker-icon-name", "pellatro_default_marker_icon");
        shape.addNumberProperty("floor", place.getFloor());
        Feature marker = Feature.fromGeometry(Point.fromLngLat(place.getMarkerCoordinate().getLongitude(),
                place.getMarkerCoordinate().getLatitude()));
        marker.addStringProperty("title_", place.getTranslation(language).getTitle());
        marker.addStringProperty("_id", place.getId());
        marker.addStringProperty("marker-icon-name", "pellatro_default_marker_icon");
        marker.addNumberProperty("floor", place.getFloor());
        selectedFeatures.clear();
        selectedFeatures.add(shape);
        selectedFeatures.add(marker);
        refreshMarkers();
    }

    @Override
    public void addOnFloorsChangeListener(MapController.FloorsListener listener) {
        floorsListeners.add(listener);
    }

    @Override
    public void removeSelection() {
        selectedFeatures.clear();
        refreshMarkers();
    }

    @Override
    public void centerOnVenuePreview(VenuePreview preview, int duration) {
        view.centerOnVenuePreview(preview, duration);
    }

    /**
     * Takes the geometry from the loaded content, so a preview whose id is not on the current
     * content is ignored silently. Otherwise it replaces the selection like selectPlace.
     */
    @Override
    public void selectPlacePreview(PlacePreview preview) {
        Feature feature = findFeatureById(preview.getId());
        if (feature == null) {
            return;
        }
        Feature shape = Feature.fromGeometry(feature.geometry());
        shape.addStringProperty("title_", preview.getTitle());
        shape.addStringProperty("_id", preview.getId());
        shape.addStringProperty("marker-icon-name", "pellatro_default_marker_icon");
        shape.addNumberProperty("floor", preview.getPosition().getFloor());
        Feature marker = Feature.fromGeometry(Point.fromLngLat(preview.getPosition().getLongitude(),
                preview.getPosition().getLatitude()));
        marker.addStringProperty("title_", preview.getTitle());
        marker.addStringProperty("_id", preview.getId());
        marker.addStringProperty("marker-icon-name", "pellatro_default_marker_icon");
        marker.addNumberProperty("floor", preview.getPosition().getFloor());
        selectedFeatures.clear();
        selectedFeatures.add(shape);
        selectedFeatures.add(marker);
        refreshMarkers();
    }

    @Override
    public void addOnVenueEnterListener(MapController.VenueListener listener) {
        venueListeners.add(listener);
    }

    @Override
    public LocationFix getUserLocation() {
        return userLocation;
    }

    /**
     * Detection results are posted to the main thread before the venue is entered or exited.
     */
    void detectVenue(LatLngFloor position, double zoom, LatLngBounds bounds) {
        venueDetector.detect(venueCollection, bounds, position, zoom, venueId -> postVenueDetected(venueId));
    }

    /**
     * Ignored, without notifying listeners, until a user location exists. Both follow modes move
     * the map to the user's floor when it is known and differs; the floor change keeps the new
     * mode. Listeners are notified after the view has switched.
     */
    @Override
    public void setFollowUserMode(TrackingMode mode) {
        if (userLocation == null) {
            return;
        }
        this.trackingMode = mode;
        switch (mode) {
            case NONE:
                view.disableFollowUser();
                break;
            case FOLLOW_USER:
                view.followUser();
                if (!Floor.isSameFloor(userLocation.getFloor(), getFloor()) && userLocation.getFloor() != null) {
                    changeFloor(userLocation.getFloor(), false);
                }
                break;
            case FOLLOW_USER_AND_HEADING:
                view.followUserWithHeading();
                if (!Floor.isSameFloor(userLocation.getFloor(), getFloor()) && userLocation.getFloor() != null) {
                    changeFloor(userLocation.getFloor(), false);
                }
                break;
            default:
                break;
        }
        for (MapController.FollowUserModeListener listener : followUserModeListeners) {
            listener.onFollowUserModeChange(mode);
        }
    }

    /**
     * The feature must carry default-center, default-zoom, default-floor, default-bearing and
     * default-pitch. The title falls back to the plain title when no title exists for the current
     * language. Negative bearings are moved into 0 to 360, so -90 becomes 270. Listeners are
     * called synchronously with event type 2.
     */
    void onVenueClick(LatLngFloor position, Feature feature, boolean longClick) {
        String id = feature.getStringProperty("_id");
        String localizedTitle = feature.getStringProperty("title_" + getLanguage());
        String title = localizedTitle == null ? feature.getStringProperty("title") : localizedTitle;
        String iconUrl = feature.getStringProperty("icon-url");
        JsonObject center = feature.getProperty("default-center").getAsJsonObject();
        double latitude = center.get("latitude").getAsDouble();
        double longitude = center.get("longitude").getAsDouble();
        LatLng defaultCenter = new LatLng(latitude, longitude);
        Double zoom = feature.getNumberProperty("default-zoom").doubleValue();
        Double floor = feature.getNumberProperty("default-floor").doubleValue();
        Double rawBearing = feature.getNumberProperty("default-bearing").doubleValue();
        Double bearing = rawBearing.doubleValue() < 0.0 ? rawBearing.doubleValue() + 360.0 : rawBearing.doubleValue();
        Double pitch = feature.getNumberProperty("default-pitch").doubleValue();
        ClickEvent event = new ClickEvent.Builder().latLngFloor(position).eventType(2)
                .venuePreview(new VenuePreview(id, title, iconUrl, defaultCenter, zoom, bearing, floor, pitch, apiClient)).build();
        if (longClick) {
            for (MapController.LongClickListener listener : longClickListeners) {
                listener.onLongClick(event);
            }
        } else {
            for (MapController.ClickListener listener : clickListeners) {
                listener.onClick(event);
            }
        }
    }

    @Override
    public void addOnFloorChangeListener(MapController.FloorListener listener) {
        floorListeners.add(listener);
    }

    @Override
    public void setFloor(Double floor) {
        changeFloor(floor, true);
    }

    /**
     * Sorts the features under the click by order and reports only the first, so a promoted place
     * with a lower order wins over overlapping features without one. Title and subtitle fall back
     * to unlocalized values, minimum zoom defaults to 18, and external id keys are built as prefix
     * joined with id, the same keys applyPlaceStyles looks up. The features list must be mutable
     * and not empty.
     */
    void onPlaceClick(LatLngFloor position, List<Feature> features, boolean longClick) {
        Collections.sort(features, (feature1, feature2) -> compareFeatureOrder(feature1, feature2));
        Feature feature = features.get(0);
        String id = feature.getStringProperty("_id");
        String localizedTitle = feature.getStringProperty("title_" + getLanguage());
        String title = localizedTitle == null ? feature.getStringProperty("title") : localizedTitle;
        String localizedSubtitle = feature.getStringProperty("subtitle_" + getLanguage());
        String subtitle = localizedSubtitle == null ? feature.getStringProperty("subtitle") : localizedSubtitle;
        String iconUrl = feature.getStringProperty("icon-url");
        LatLngFloor center = getDefaultCenter(feature);
        double minZoom = 18.0;
        if (feature.hasNonNullValueForProperty("min-zoom")) {
            minZoom = feature.getNumberProperty("min-zoom").doubleValue();
        }
        List<String> externalIdKeys = new ArrayList<>();
        if (feature.getProperty("externalIds") != null) {
            JsonArray externalIds = feature.getProperty("externalIds").getAsJsonArray();
            MapSelectionState state = this.currentVenue;
            if (state != null) {
                for (String prefix : state.getExternalIdPrefixes()) {
                    for (int i = 0; i < externalIds.size(); i++) {
                        externalIdKeys.add(prefix + ">>" + externalIds.get(i).getAsString());
                    }
                }
            }
        }
        ClickEvent event = new ClickEvent.Builder().latLngFloor(position).eventType(1)
                .placePreview(new PlacePreview(id, title, subtitle, iconUrl, center, minZoom, apiClient, externalIdKeys)).build();
        if (longClick) {
            for (MapController.LongClickListener listener : longClickListeners) {
                listener.onLongClick(event);
            }
        } else {
            for (MapController.ClickListener listener : clickListeners) {
                listener.onClick(event);
            }
        }
    }

    /**
     * Single-result callback used to adapt the configuration load.
     */
    private interface ResultCallback<T> {
        void onResult(T result);
    }

    /**
     * Receives a venue state from fetchVenueState, on the thread that delivered the venue details.
     */
    interface VenueStateCallback {
        void onLoaded(MapSelectionState state);
    }
}
