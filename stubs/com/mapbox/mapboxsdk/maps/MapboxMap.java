// Stand-in for Mapbox GL's MapboxMap (mapbox-android-sdk 9.2.1), which drives the map renderer in a
// native library that can't load under Robolectric. This one keeps the style, the camera and the
// listeners in Java and renders nothing, so a query finds no rendered features.
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;

import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.style.expressions.Expression;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the camera and listeners in memory; a camera change tells each idle listener before it
 * returns, and click listeners are stored but never called.
 */
public final class MapboxMap {
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection;
    private final List<OnCameraIdleListener> cameraIdleListeners = new ArrayList<>();
    private final List<OnMapClickListener> mapClickListeners = new ArrayList<>();
    private final List<OnMapLongClickListener> mapLongClickListeners = new ArrayList<>();
    private Style style;
    private CameraPosition cameraPosition = CameraPosition.DEFAULT;

    MapboxMap(MapView mapView) {
        projection = new Projection(mapView, this);
    }

    public Style getStyle() {
        return style;
    }

    /**
     * The uri is ignored and the callback runs before this returns, whereas Mapbox loads the style
     * asynchronously.
     */
    public void setStyle(String uri, Style.OnStyleLoaded callback) {
        style = new Style();
        if (callback != null) {
            callback.onStyleLoaded(style);
        }
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    public final CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setCameraPosition(CameraPosition position) {
        cameraPosition = position;
        for (OnCameraIdleListener listener : new ArrayList<>(cameraIdleListeners)) {
            listener.onCameraIdle();
        }
    }

    public final void moveCamera(CameraUpdate update) {
        setCameraPosition(update.getCameraPosition(this));
    }

    /** Nothing animates here: the camera is where the update puts it at once. */
    public final void animateCamera(CameraUpdate update, int durationMs) {
        moveCamera(update);
    }

    public void addOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListeners.add(listener);
    }

    public void addOnMapClickListener(OnMapClickListener listener) {
        mapClickListeners.add(listener);
    }

    public void addOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListeners.add(listener);
    }

    public List<Feature> queryRenderedFeatures(PointF point, String... layerIds) {
        return new ArrayList<>();
    }

    public List<Feature> queryRenderedFeatures(PointF point, Expression filter, String... layerIds) {
        return new ArrayList<>();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapClickListener {
        boolean onMapClick(LatLng point);
    }

    public interface OnMapLongClickListener {
        boolean onMapLongClick(LatLng point);
    }
}
