/*
 * Hosts a map view inside a FrameLayout and drives it through a fixed startup chain. VenueManager
 * loads an InitialMapConfig and hands it back. The view posts to the main thread, obtains the map,
 * applies the initial camera and loads the style. Once the style is loaded it registers marker
 * images, builds VenueLayerManager and RouteLayerManager, hooks click and camera-idle listeners,
 * and only then calls onViewStarted. After startup, most package-level setters forward data to
 * those two managers. They first check MapReadiness, so a call made before the style exists or
 * after the view is destroyed is dropped. User positions come from the controller and are pushed
 * into the map's location handling through a callback and looper stored by locationListener. The
 * host must forward its activity lifecycle calls to the public on* methods.
 */
package io.pellatro.mapwizesdk.map;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.mapbox.android.core.location.g_2;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.l_2;
import com.mapbox.mapboxsdk.maps.m_2;
import com.mapbox.mapboxsdk.maps.z_2;
import com.mapbox.mapboxsdk.style.layers.Layer;

import i6.j_2;
import i6.k_2;
import i6.n_2;

import io.pellatro.mapwizesdk.api.ApiCallback;
import io.pellatro.mapwizesdk.api.EmbeddedImage;
import io.pellatro.mapwizesdk.api.GeoPoint;
import io.pellatro.mapwizesdk.api.Place;
import io.pellatro.mapwizesdk.api.Route;
import io.pellatro.mapwizesdk.api.Toggle;
import io.pellatro.mapwizesdk.api.Venue;

import camera.CameraPositions;
import config.MapStyleConfig;
import location.LocationFix;
import res.Colors;
import res.Drawables;
import res.Ids;
import res.Layouts;

import java.util.ArrayList;
import java.util.List;

public class PellatroMapView extends FrameLayout {

    /**
     * Null until setupMap runs; MapReadiness treats a null value as not ready, which is what makes
     * early setter calls no-ops.
     */
    m_2 mapboxMap;
    private VenueManager mapController;
    l_2 mapView;

    /**
     * Both managers are assigned in setupLayers after the style has loaded; every use of them goes
     * through a MapReadiness check first.
     */
    private VenueLayerManager featureSource;
    private RouteLayerManager annotationSource;
    private LoadingFailedCallback loadingFailedCallback;
    /**
     * Stays null until the config arrives; setupMarkerIcons and setLocationStyle fall back to
     * default colours while it is null.
     */
    private InitialMapConfig mapConfig;
    private j_2 indoorManager;
    private n_2 locationStyle;
    private n_2 staleLocationStyle;
    /**
     * Set by locationListener's e() and cleared by its d(); onLocationChanged only posts when both
     * this and locationLooper are set.
     */
    private a6.a_2<g_2> locationEngineCallback;
    private Looper locationLooper;

    /**
     * Each time the camera settles, passes the camera target, its zoom and the visible bounds to
     * searchNearby. It is registered only after the style loads.
     */
    m_2.c_2 cameraIdleListener = new m_2.c_2() {
        @Override
        public void onCameraIdle() {
            GeoPoint newCameraPosition = new GeoPoint(mapboxMap.l().target);
            LatLngBounds bounds = mapboxMap.v().h().e;
            PellatroMapView.this.mapController.searchNearby(newCameraPosition, PellatroMapView.this.mapboxMap.l().zoom, bounds);
        }
    };


    public PellatroMapView(Context context, MapStyleConfig config, MapOptions mapOptions) {
        super(context);
        this.init(context, config, mapOptions);
    }

    /**
     * Initializes the view: adds the MapView and creates the controller that loads the map configuration.
     * @param context    The application's <code>Context</code>
     */

    private void init(final Context context, final MapStyleConfig config, final MapOptions mapOptions) {

        if (!d6.f_2.g()) {
            d6.f_2.c(context, "pk.placeholder");
        }
        // The map view fills the whole frame; any floating button added later sits on top of it.
        mapView = new l_2(context);
        mapView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        addView(mapView);
        // VenueManager calls this lambda once the configuration is ready, and the view goes on
        // from there; nothing else starts the map setup.
        mapController = new VenueManager(context, this, config, mapOptions, (InitialMapConfig mapConfig) -> {
            onConfigLoaded(config, mapConfig);
        });
    }

    private void onConfigLoaded(final MapStyleConfig config, InitialMapConfig mapConfig) {

        // Stored before the main-thread post so that setupMarkerIcons and setLocationStyle can
        // later read mainColor from it.
        this.mapConfig = mapConfig;

        // We need to load mapboxMap from mainThread
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> onMapConfigured(mapConfig, config));
    }

    private void onMapConfigured(InitialMapConfig mapConfig, MapStyleConfig config) {
        loadStyle(mapConfig, config);
    }

    private void loadStyle(InitialMapConfig mapConfig, MapStyleConfig config) {
        // setupMap receives the map instance handed to this callback.
        mapView.r((m_2 mapboxMap) -> setupMap(mapConfig, config, mapboxMap));
    }

    private void setupMap(InitialMapConfig mapConfig, MapStyleConfig config, m_2 mapboxMap) {
        this.mapboxMap = mapboxMap;
        // The initial camera is set before the style URL is passed in, so the first frame already
        // uses the configured centre.
        applyInitialCamera(mapboxMap, mapConfig);

        String styleUrl = config.getStyleUrl();

        // The key check and the extra GRAY setting apply only when the style URL contains the
        // outdoor style host.
        if (styleUrl.contains("outdoor.venuemaps.example")) {
            checkApiKey(mapConfig.visible);
            this.mapboxMap.x().l0(Color.GRAY);
        }

        // The rest of the setup waits for this style callback, because images and layers need a
        // loaded style.
        this.mapboxMap.f0(styleUrl, (style) -> onStyleLoaded(mapConfig, style));
    }

    /**
     * When both a place and a venue are set, both positions are computed and the venue one is
     * used.
     */
    private void applyInitialCamera(m_2 mapboxMap, InitialMapConfig mapConfig) {
        CameraPosition cameraPosition = null;
        // A venue to centre on overrides the place's camera; with neither, the camera is left as it
        // is.
        if (mapConfig.centerOnPlace != null) {
            cameraPosition = CameraPositions.fromPlaceDetails(mapConfig.centerOnPlace);
        }
        if (mapConfig.centerOnVenue != null) {
            cameraPosition = CameraPositions.fromPlace(mapConfig.centerOnVenue);
        }
        if (cameraPosition == null) {
            return;
        }

        com.mapbox.mapboxsdk.camera.a_2 cameraUpdate = com.mapbox.mapboxsdk.camera.b_2.b(cameraPosition);
        mapboxMap.D(cameraUpdate);

    }

    /**
     * An enabled toggle leaves the view as it is. A disabled one adds the floating button, posted
     * to the main thread because the API callback thread is not guaranteed. A failure reports
     * "Invalid api key" through onLoadingFailed.
     */
    private void checkApiKey(final boolean showInfo) {

        this.mapController.getApi().fetchWhiteLabel(new ApiCallback<Toggle>() {

            public void onSuccess(Toggle toggle) {
                if (!toggle.isEnabled()) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> showFloatingButton(showInfo));
                }
            }

            private void showFloatingButton(boolean showInfo) {
                addFloatingButton(showInfo);
            }

            @Override
            public void onError(Throwable error) {
                onLoadingFailed("Invalid api key");
            }
        });
    }


    /**
     * The layer managers are created before onViewStarted runs, so setters triggered from the
     * controller find featureSource and annotationSource in place.
     */
    private void onStyleLoaded(InitialMapConfig mapConfig, z_2 style) {

        setupMarkerIcons();
        setupLayers(mapView, mapboxMap, style, mapConfig.mainColor);
        registerListeners(mapboxMap);

        mapController.onViewStarted();
    }

    /**
     * The button is pinned to the bottom-start corner. The logo it contains becomes clickable only
     * when showInfo is true, that is, when the config's visible flag was set.
     */
    private void addFloatingButton(boolean showInfo) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout button = (LinearLayout) inflater.inflate(Layouts.floatingButton, null);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
        addView(button, layoutParams);

        ImageView logo = findViewById(Ids.logo);
        // The two nested posts defer the work until after layout passes, so
        // button.getMeasuredWidth() is no longer zero when it is read.
        button.post(() -> schedulePositionButtons(logo, button));

        if (showInfo) {
            logo.setOnClickListener((View v) -> onInfoClick(v));
        }
    }

    private void onInfoClick(View v) {
        AttributionDialogs.showAttribution(mapView.getContext());
    }

    private void schedulePositionButtons(ImageView logo, LinearLayout button) {
        logo.post(() -> updateButtonPositions(logo, button));
    }

    /**
     * Both calls take the button width minus 20 as their first value; for example, a 120 px button
     * gives 100, and the second call adds its current d() value on top. Both take the logo's
     * bottom margin as their last value and pass back their own current middle values unchanged.
     */
    private void updateButtonPositions(ImageView logo, LinearLayout button) {
        LinearLayout.LayoutParams logoParams = (LinearLayout.LayoutParams) logo.getLayoutParams();
        mapboxMap.x().A0(button.getMeasuredWidth() - 20, mapboxMap.x().s(), mapboxMap.x().r(), logoParams.bottomMargin);
        mapboxMap.x().j0(button.getMeasuredWidth() - 20 + mapboxMap.x().d(), mapboxMap.x().f(), mapboxMap.x().e(), logoParams.bottomMargin);
    }

    /**
     * Tints the marker contour with the main colour and registers three bitmaps under fixed ids.
     * Because addStyleImage skips existing ids, an image registered earlier under the same id is
     * kept.
     */
    private void setupMarkerIcons() {
        LayerDrawable markerDrawable = (LayerDrawable) getResources().getDrawable(Drawables.marker);

        VectorDrawable contoursDrawable = (VectorDrawable) markerDrawable.findDrawableByLayerId(Ids.markerContours);

        if(mapConfig != null){
            contoursDrawable.setTint(Color.parseColor(mapConfig.mainColor));
        }

        addStyleImage("pellatro_default_marker_icon", com.mapbox.mapboxsdk.utils.a_2.b(markerDrawable));
        Drawable directionStart = getContext().getDrawable(Drawables.directionStartMarker);
        addStyleImage("pellatro_default_direction_start_marker_icon", com.mapbox.mapboxsdk.utils.a_2.b(directionStart));
        Drawable directionEnd = getContext().getDrawable(Drawables.directionEndMarker);
        addStyleImage("pellatro_default_direction_end_marker_icon", com.mapbox.mapboxsdk.utils.a_2.b(directionEnd));
    }

    /**
     * The symbol-layer ids matching the prefix are captured before and after the managers are
     * built. After the removeAll, layersAfterPellatro holds only the matching ids added during
     * that construction.
     */
    private void setupLayers(l_2 mapView, m_2 mapboxMap, z_2 style, String color) {

        List<String> layersBeforePellatro = new ArrayList<>();
        List<String> layersAfterPellatro = new ArrayList<>();

        for (Layer layer : mapboxMap.w().k()) {
            if (layer.c().contains("mapbox-android-symbol-layer-")) {
                layersBeforePellatro.add(layer.c());
            }
        }

        featureSource = new VenueLayerManager(mapView, mapboxMap, color);
        annotationSource = new RouteLayerManager(mapView, mapboxMap, color);

        for (Layer layer : mapboxMap.w().k()) {
            if (layer.c().contains("mapbox-android-symbol-layer-")) {
                layersAfterPellatro.add(layer.c());
            }
        }
        layersAfterPellatro.removeAll(layersBeforePellatro);

    }

    /**
     * Each handler returns false from its click method.
     */
    private void registerListeners(m_2 mapboxMap) {
        mapboxMap.a(cameraIdleListener);
        mapboxMap.d((LatLng point) -> this.onMapClick(point));
        mapboxMap.e((LatLng point) -> this.onMapLongClick(point));
    }

    /**
     * Same card choice as a tap, but flagged true: a venue first, then clickable places, otherwise
     * a bare coordinate card. The GeoPoint floor is null when the controller has no current floor.
     */
    private boolean onMapLongClick(LatLng point) {
        GeoPoint geoPoint = new GeoPoint(
                point.b(),
                point.d(),
                mapController.getFloor() != null ? mapController.getFloor().getNumber() : null
        );
        Feature venue = queryVenue(point);
        List<Feature> places = queryPlaces(point);

        // Display different cards
        if (venue != null) {
            mapController.showVenueCardFeature(geoPoint, venue, true);
        } else if (places.size() > 0) {
            mapController.showFeatureCard(geoPoint, places, true);
        } else {
            mapController.showCoordinateCard(geoPoint, true);
        }
        return false;
    }


    /**
     * The first hit wins, in this order: direction marker, one-point marker, marker symbol, then
     * the venue/place/coordinate cards. A marker hit therefore never opens a card.
     */
    private boolean onMapClick(LatLng point) {
        // Query the map for a feature
        GeoPoint geoPoint = new GeoPoint(
                point.b(),
                point.d(),
                mapController.getFloor() != null ? mapController.getFloor().getNumber() : null
        );

        String directionMarkerId = queryFeatureId(point, "direction-marker-layer");
        // If a direction marker is click
        if (directionMarkerId != null) {
            mapController.selectMarker(directionMarkerId);
            return false;
        }

        String onePointId = queryFeatureId(point, "one-marker-symbol-layer");
        // If a one point marker is click
        if (onePointId != null) {
            mapController.selectMarker(onePointId);
            return false;
        }

        String symbolId = queryFeatureId(point, "marker-symbol-layer");
        // If symbol linked to Feature is clicked
        if (symbolId != null) {
            mapController.selectMarker(symbolId);
            return false;
        }

        Feature venue = queryVenue(point);
        List<Feature> places = queryPlaces(point);

        // Display different cards
        if (venue != null) {
            mapController.showVenueCardFeature(geoPoint, venue, false);
        } else if (places.size() > 0) {
            mapController.showFeatureCard(geoPoint, places, false);
        } else {
            mapController.showCoordinateCard(geoPoint, false);
        }
        return false;
    }

    /**
     * Only the first feature under the tap point in "venue-layer" counts; an empty result gives
     * null.
     */
    private Feature queryVenue(LatLng point) {
        List<Feature> venueFeatures = mapboxMap.T(mapboxMap.v().m(point), "venue-layer");
        if (venueFeatures.size() > 0) {
            return venueFeatures.get(0);
        } else {
            return null;
        }
    }

    /**
     * Only features whose "is-clickable" property equals true are returned. The fill layer is
     * queried only when the symbol layer gives nothing. The result is never null; with no hit it
     * is an empty list.
     */
    private List<Feature> queryPlaces(LatLng point) {

        List<Feature> placeFeatures = mapboxMap.S(
                mapboxMap.v().m(point),
                p6.a_2.h(p6.a_2.I(p6.a_2.j("is-clickable")), true),
                "place-symbol-layer"
        );
        if (placeFeatures.size() > 0) {
            return placeFeatures;
        }

        placeFeatures = mapboxMap.S(
                mapboxMap.v().m(point),
                p6.a_2.h(p6.a_2.I(p6.a_2.j("is-clickable")), true),
                "place-fill-layer"
        );
        if (placeFeatures.size() > 0) {
            return placeFeatures;
        }
        return new ArrayList<>();
    }

    /**
     * Returns the "_id" string property of the first feature in the given layer, or null when
     * nothing is hit there.
     */
    private String queryFeatureId(LatLng point, String layerId) {
        List<Feature> markerFeatures = mapboxMap.T(mapboxMap.v().m(point), layerId);
        if (markerFeatures.size() > 0) {
            return markerFeatures.get(0).getStringProperty("_id");
        } else {
            return null;
        }
    }

    public void setLoadingFailedCallback(LoadingFailedCallback callback) {
        loadingFailedCallback = callback;
    }

    /**
     * Without a registered callback the message is dropped.
     */
    protected void onLoadingFailed(String message) {
        if (loadingFailedCallback != null) {
            loadingFailedCallback.onError(message);
        }
    }

    public void setPlaceClickListener(PlaceClickListener callback) {
        // The listener is handed to the controller's runWhenReady instead of being stored here.
        mapController.runWhenReady(callback);
    }

    public void onCreate(Bundle savedInstanceState) {
        mapView.x(savedInstanceState);
    }


    public void onStart() {
        mapView.y();
    }


    public void onResume() {
        mapView.z();
    }


    public void onPause() {
        mapView.A();
        // The map is paused first, then the controller posts its venue exit.
        mapController.postVenueExit();
    }


    public void onStop() {
        mapView.B();
        // Mirrors onPause: the map stops first, then the controller posts its venue event.
        mapController.postVenueEvent();
    }


    public void onSaveInstanceState(Bundle outState) {
        mapView.C(outState);
    }


    public void onDestroy() {
        mapView.D();
    }


    public void onLowMemory() {
        // The controller unregisters its events before the map view handles low memory.
        mapController.unregisterEvents();
        mapView.E();
    }

    void setVenues(List<Route> venues, DirectionOptions options) {

        if (MapReadiness.isMapNotReady(mapView, mapboxMap)) {
            return;
        }

        // Styles are updated first so that the new direction line is drawn with the given options.
        annotationSource.updateStyles(options);
        annotationSource.setDirectionLine(venues);
    }

    void setVenuesLanguage(String language) {
        if (MapReadiness.isMapNotReady(mapView, mapboxMap)) {
            return;
        }

        featureSource.updateLabelLayer(language);
    }

    void setPlacesLanguage(String language) {
        if (MapReadiness.isMapNotReady(mapView, mapboxMap)) {
            return;
        }

        featureSource.updateTitleLayer(language);
    }

    void setPlaces(List<io.pellatro.mapwizesdk.api.Layer> places, FeatureCollection venueBorders) {
        if (MapReadiness.isMapNotReady(mapView, mapboxMap)) {
            return;
        }

        // Place markers and venue border lines are pushed together, so both refresh in one call.
        featureSource.renderMarkers(places);
        featureSource.setLineFeatures(venueBorders);
    }

    void addStyleImage(String id, Bitmap bitmap) {
        if (MapReadiness.isMapNotReady(mapView, mapboxMap)) {
            return;
        }

        // An existing image id is never replaced; re-adding the same id with a new bitmap has no
        // effect.
        if (mapboxMap.w().i(id) == null) {
            mapboxMap.w().a(id, bitmap);
        }
    }

    void addStyleImages(List<EmbeddedImage> embeddedImages) {
        if (MapReadiness.isMapNotReady(mapView, mapboxMap)) {
            return;
        }
        // Entries with a null name, an id already in the style, or a bitmap that decodes to null
        // are skipped one by one; the loop continues past them.
        for (EmbeddedImage embeddedImage : embeddedImages) {
            String id = embeddedImage.getName();
            if (id != null && mapboxMap.w().i(id) == null) {
                Bitmap bitmap = embeddedImage.decodeBitmap();
                if (bitmap != null) {
                    mapboxMap.w().a(embeddedImage.getName(), bitmap);
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    void enableLocation(final n_2 locationStyle, n_2 stalelocationStyle, boolean compassEnabled) {

        if (MapReadiness.isMapNotReady(mapView, mapboxMap)) {
            return;
        }

        if (mapboxMap.w() == null) {
            throw new IllegalStateException("setIndoorLocationProvider should not be called before Venuemaps is fully loaded");
        }


        // Both styles are kept so that startLocationTracking and startStaleLocationTracking can
        // switch between them later.
        this.locationStyle = locationStyle;
        this.staleLocationStyle = stalelocationStyle;

        indoorManager = mapboxMap.p();

        indoorManager.q(new i6.w_2() {
            @Override
            public void a() {
                // The first listener callback drops the controller's tracking mode to NONE; the
                // second is left empty.
                mapController.setUserTrackingMode(TrackingMode.NONE);
            }

            @Override
            public void b(int floor) {

            }
        });

        a6.b_2 requestConfig = new a6.b_2.b_3(100L).g(10L).f();

        // locationListener is passed in as the location source, so positions come from the
        // controller rather than from a device provider.
        k_2 indoorBuilding = k_2.a(mapView.getContext(), mapboxMap.w())
                .b(locationStyle)
                .c(locationListener)
                .d(requestConfig)
                .a();

        indoorManager.p(
                indoorBuilding
        );

        indoorManager.M(true);

        // The compass flag only chooses which of the two constants is passed to P().
        if (compassEnabled) {
            indoorManager.P(4);
        } else {
            indoorManager.P(18);
        }

    }

    /**
     * Switches to the live style. Before enableLocation has run, indoorManager is null and the
     * call does nothing.
     */
    void startLocationTracking() {
        if (MapReadiness.isMapNotReady(mapView, mapboxMap)) {
            return;
        }

        if (indoorManager != null) {
            indoorManager.r(locationStyle);
        }
    }

    /**
     * Same as startLocationTracking, but with the grey stale style.
     */
    void startStaleLocationTracking() {
        if (MapReadiness.isMapNotReady(mapView, mapboxMap)) {
            return;
        }

        if (indoorManager != null) {
            indoorManager.r(staleLocationStyle);
        }
    }

    /**
     * a() pulls one fix from the controller at once, if it has one. e() stores the callback and
     * looper used later by onLocationChanged, and d() clears them. b() and c() do nothing.
     */
    private com.mapbox.android.core.location.c_2 locationListener = new com.mapbox.android.core.location.c_2() {
        @Override
        public void a(a6.a_2<g_2> callback) throws SecurityException {
            LocationFix location = mapController.createUserLocation();
            if (location != null) {
                onLocationChanged(location);
            }

        }

        @Override
        public void b(PendingIntent pendingIntent) {

        }

        @Override
        public void c(a6.b_2 requestConfig, PendingIntent pendingIntent) throws SecurityException {

        }

        @Override
        public void d(a6.a_2<g_2> callback) {
            locationEngineCallback = null;
            locationLooper = null;
        }

        @Override
        public void e(a6.b_2 requestConfig, a6.a_2<g_2> callback, Looper looper) throws SecurityException {
            locationEngineCallback = callback;
            locationLooper = looper;
        }
    };

    /**
     * The fix is posted onto the looper supplied at registration, not delivered on the caller's
     * thread. With no registration the fix is dropped.
     */
    void onLocationChanged(LocationFix userLocation) {
        if (locationLooper != null && locationEngineCallback != null) {
            g_2 locationResult = g_2.a(userLocation);
            Handler handler = new Handler(locationLooper);
            handler.post(() -> notifyLocationCallback(locationResult));
        }
    }

    private void notifyLocationCallback(g_2 locationResult) {
        // Checked again because d() can clear the callback between the post and the run.
        if (locationEngineCallback != null) {
            locationEngineCallback.onSuccess(locationResult);
        }
    }

    void setLocationStyle() {
        // The live style uses the config's mainColor, or the resource default when no config has
        // arrived. The stale style uses grey with a different second value.
        int defaultLocationColor = ContextCompat.getColor(mapView.getContext(), Colors.defaultColor);
        if(mapConfig!= null){
            defaultLocationColor = Color.parseColor(mapConfig.mainColor);
        }
        n_2 locationStyle = n_2.m(mapView.getContext())
                .m(5.0f)
                .c(0.0f)
                .d(defaultLocationColor)
                .r(defaultLocationColor)
                .k(defaultLocationColor)
                .q(defaultLocationColor)
                .A(true)
                .z(0.5f)
                .B(100f)
                .C(100f)
                .l();

        n_2 staleLocationStyle = n_2.m(mapView.getContext())
                .m(5.0f)
                .c(0.3f)
                .d(Color.GRAY)
                .r(Color.GRAY)
                .k(Color.GRAY)
                .q(Color.GRAY)
                .z(0.5f)
                .B(100f)
                .C(100f)
                .l();


        // Passes true, so this path always takes the compass branch of enableLocation.
        enableLocation(locationStyle, staleLocationStyle, true);
    }


    void setSelectedFeatures(List<Feature> features) {
        if (MapReadiness.isMapNotReady(mapView, mapboxMap)) {
            return;
        }

        // The list is wrapped in a new FeatureCollection on each call.
        featureSource.setPointFeatures(FeatureCollection.fromFeatures(features));
    }

    void setPolygons(List<List<LatLng>> polygons) {
        if (MapReadiness.isMapNotReady(mapView, mapboxMap)) {
            return;
        }
        annotationSource.setNavigationPath(polygons);
    }

    public void setMarkers(List<Feature> markers) {
        if (MapReadiness.isMapNotReady(mapView, mapboxMap)) {
            return;
        }

        featureSource.setMarkerFeatures(FeatureCollection.fromFeatures(markers));
    }

    void setFeatureList(List<Feature> features) {
        if (MapReadiness.isMapNotReady(mapView, mapboxMap)) {
            return;
        }
        // A null list is sent as an empty collection, so the connectors shown before are cleared
        // rather than left on screen.
        if (features == null) {
            featureSource.setConnectorFeatures(FeatureCollection.fromFeatures(new ArrayList<>()));
        } else {
            featureSource.setConnectorFeatures(FeatureCollection.fromFeatures(features));
        }
    }

    void setFeatureCollection(FeatureCollection collection) {
        if (MapReadiness.isMapNotReady(mapView, mapboxMap)) {
            return;
        }

        featureSource.setAreaFeatures(collection);
    }

    void zoomToIndoorMode24() {
        if (MapReadiness.isMapNotReady(mapView, mapboxMap)) {
            return;
        }

        if (indoorManager != null) {
            // The zoom is raised only when it is below 18. For example, at zoom 15 the camera is
            // set to 18 before H(24) is called, while at zoom 19 the camera is left alone.
            if (mapboxMap.l().zoom < 18f) {
                CameraPosition position = new CameraPosition.b_2()
                        .f(18f)
                        .b();
                mapboxMap.X(position);
            }
            indoorManager.H(24);
        }
    }

    void zoomToIndoorMode32() {
        if (MapReadiness.isMapNotReady(mapView, mapboxMap)) {
            return;
        }

        if (indoorManager != null) {
            // Same rule as zoomToIndoorMode24; only the value passed to H differs.
            if (mapboxMap.l().zoom < 18f) {
                CameraPosition position = new CameraPosition.b_2()
                        .f(18f)
                        .b();
                mapboxMap.X(position);
            }
            indoorManager.H(32);
        }
    }

    void clearFeatures() {
        if (MapReadiness.isMapNotReady(mapView, mapboxMap)) {
            return;
        }

        featureSource.clearMarkers();
    }

    void clearVenues() {
        if (MapReadiness.isMapNotReady(mapView, mapboxMap)) {
            return;
        }

        annotationSource.clearNavigation();
    }

    void clearFeatureLayers() {
        if (MapReadiness.isMapNotReady(mapView, mapboxMap)) {
            return;
        }

        featureSource.clearLineFeatures();
    }

    void clearVenueLayers() {
        if (MapReadiness.isMapNotReady(mapView, mapboxMap)) {
            return;
        }

        annotationSource.clearDirectionLine();
    }

    void clearIndoorFocus() {
        if (MapReadiness.isMapNotReady(mapView, mapboxMap)) {
            return;
        }

        // Does nothing until enableLocation has created indoorManager.
        if (indoorManager != null) {
            indoorManager.H(8);
        }
    }

    void moveCameraTo(Venue venue, double zoom, int duration) {
        if (MapReadiness.isMapNotReady(mapView, mapboxMap)) {
            return;
        }

        // A duration below 1 (for example 0) sets the position at once with X. Otherwise the same
        // position is wrapped in a camera update and passed to h together with the duration.
        if (duration < 1) {
            CameraPosition position = new CameraPosition.b_2()
                    .d(venue.d())     // Sets the new camera position
                    .a(venue.c())
                    .e(venue.g())
                    .f(zoom)
                    .b();                     // Builds CameraPosition
            mapboxMap.X(position);
        } else {
            CameraPosition position = new CameraPosition.b_2()
                    .d(venue.d())     // Sets the new camera position
                    .a(venue.c())
                    .e(venue.g())
                    .f(zoom)
                    .b();                     // Builds CameraPosition
            com.mapbox.mapboxsdk.camera.a_2 cameraUpdate = com.mapbox.mapboxsdk.camera.b_2.b(position);

            mapboxMap.h(cameraUpdate, duration);
        }
    }

    void moveCameraToDefaultZoom(Venue venue, int duration) {
        // Uses 16 unless the venue's h() is non-null; for example, h() of 17.5 gives 17.5.
        double zoom = 16.0d;
        if (venue.h() != null) {
            zoom = venue.h();
        }
        moveCameraTo(venue, zoom, duration);
    }

    void moveCameraToPosition(io.pellatro.mapwizesdk.map.CameraPosition cameraPosition, double zoom, int duration) {
        // Same branching as moveCameraTo, built from the CameraPosition getters b, a and c.
        if (duration < 1) {
            CameraPosition position = new CameraPosition.b_2()
                    .d(cameraPosition.b())     // Sets the new camera position
                    .a(cameraPosition.a())
                    .e(cameraPosition.c())
                    .f(zoom)
                    .b();                     // Builds CameraPosition
            mapboxMap.X(position);
        } else {
            CameraPosition position = new CameraPosition.b_2()
                    .d(cameraPosition.b())     // Sets the new camera position
                    .a(cameraPosition.a())
                    .e(cameraPosition.c())
                    .f(zoom)
                    .b();                     // Builds CameraPosition
            com.mapbox.mapboxsdk.camera.a_2 cameraUpdate = com.mapbox.mapboxsdk.camera.b_2.b(position);

            mapboxMap.h(cameraUpdate, duration);
        }
    }

    void moveCameraToPositionDefaultZoom(io.pellatro.mapwizesdk.map.CameraPosition cameraPosition, int duration) {
        // The zoom is 16 unless cameraPosition.d() gives a value.
        double zoom = 16.0d;
        if (cameraPosition.d() != null) {
            zoom = cameraPosition.d();
        }
        moveCameraToPosition(cameraPosition, zoom, duration);
    }

    void moveCameraToCoordinate(GeoPoint coordinate, double zoom, int duration) {
        if (MapReadiness.isMapNotReady(mapView, mapboxMap)) {
            return;
        }

        // Only the target and zoom are set, so the position built here carries no value for the
        // other two builder fields used in moveCameraTo.
        if (duration < 1) {
            CameraPosition position = new CameraPosition.b_2()
                    .d(coordinate)     // Sets the new camera position
                    .f(zoom)
                    .b();                     // Builds CameraPosition
            mapboxMap.X(position);
        } else {
            com.mapbox.mapboxsdk.camera.a_2 cameraUpdate = com.mapbox.mapboxsdk.camera.b_2.d(coordinate, zoom);

            mapboxMap.h(cameraUpdate, duration);
        }
    }

    void moveCameraToVenue(Place place, double zoom, int duration) {
        if (MapReadiness.isMapNotReady(mapView, mapboxMap)) {
            return;
        }

        // The camera centres on the place's marker coordinate, not on its outline.
        if (duration < 1) {
            CameraPosition position = new CameraPosition.b_2()
                    .d(place.getMarkerCoordinate())     // Sets the new camera position
                    .f(zoom)
                    .b();                     // Builds CameraPosition
            mapboxMap.X(position);
        } else {

            com.mapbox.mapboxsdk.camera.a_2 cameraUpdate = com.mapbox.mapboxsdk.camera.b_2.d(
                    place.getMarkerCoordinate(),
                    zoom
            );

            mapboxMap.h(cameraUpdate, duration);
        }
    }

    void moveCameraToVenueDefaultZoom(Place place, int duration) {
        double zoom = 18.0d;
        // The place's minZoom is the zoom only when above 18, so the zoom is never below 18.
        if (place.getMinZoom() > 18.0d) {
            // For example, a minZoom of 20 gives 20, while 15 stays at 18.
            zoom = place.getMinZoom();
        }
        moveCameraToVenue(place, zoom, duration);
    }

    /*  Callback  */
    public interface PlaceClickListener {
        void onPlaceClick(MapController menuMap);
    }

    /**
     * Receives the message passed to onLoadingFailed, such as "Invalid api key".
     */
    public interface LoadingFailedCallback {
        void onError(String message);
    }

}
