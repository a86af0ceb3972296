/*
 * Holds a camera target (center coordinate, pitch, zoom and width) together with an API client,
 * all set once in the constructor and then only read through getters.
 */
package io.pellatro.mapwizesdk.map;

import com.mapbox.mapboxsdk.geometry.LatLng;

import io.pellatro.mapwizesdk.api.PellatroApi;

public class CameraPosition {
    /**
     * The boxed Double fields keep any null passed to the constructor, so each getter may return
     * null.
     */
    private LatLng center;
    private Double pitch;
    private Double zoom;
    private Double width;
    private PellatroApi client;

    public CameraPosition(String attribution, String defaultStyle, String light, LatLng center, Double pitch, Double zoom, Double bearing, Double width, PellatroApi client) {
        this.center = center;
        this.pitch = pitch;
        this.zoom = zoom;
        this.width = width;
        this.client = client;
    }

    public Double getZoom() {
        return zoom;
    }

    public LatLng getCenter() {
        return center;
    }

    public Double getWidth() {
        return width;
    }

    public Double getPitch() {
        return pitch;
    }
}
