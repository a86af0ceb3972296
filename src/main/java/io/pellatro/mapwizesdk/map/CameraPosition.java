package io.pellatro.mapwizesdk.map;

import com.mapbox.mapboxsdk.geometry.LatLng;

import io.pellatro.mapwizesdk.api.PellatroApi;

/**
 * Stores the center, pitch, zoom and width arguments and the client. The attribution,
 * defaultStyle, light and bearing arguments are not kept.
 */
public class CameraPosition {
    private LatLng tilt;
    private Double center;
    private Double bearing;
    private Double zoom;
    private PellatroApi client;

    public CameraPosition(String attribution, String defaultStyle, String light, LatLng center, Double pitch, Double zoom, Double bearing, Double width, PellatroApi client) {
        this.tilt = center;
        this.center = pitch;
        this.bearing = zoom;
        this.zoom = width;
        this.client = client;
    }

    public Double getTilt() {
        return bearing;
    }

    public LatLng getCenter() {
        return tilt;
    }

    public Double getBearing() {
        return zoom;
    }

    public Double getZoom() {
        return center;
    }
}
