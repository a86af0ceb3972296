// Stand-in for Google Maps' Polygon (play-services-maps 18.0.2), a shape drawn by Google Play
// services' renderer; nothing is drawn here.
package com.google.android.gms.maps.model;

public final class Polygon {
    public Polygon() {
    }

    public void setVisible(boolean visible) {
    }

    public void setFillColor(int color) {
    }

    public void setStrokeColor(int color) {
    }

    public void setStrokeWidth(float width) {
    }

    public void setZIndex(float zIndex) {
    }

    public void remove() {
    }
}
