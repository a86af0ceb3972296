// Stand-in for Mapbox GL's UiSettings (mapbox-android-sdk 9.2.1), which is built with the native
// map view's compass, logo and attribution. This one keeps the settings the code gives it.
package com.mapbox.mapboxsdk.maps;

public final class UiSettings {
    private final int[] logoMargins = new int[4];
    private final int[] attributionMargins = new int[4];
    private int attributionTintColor;

    UiSettings() {
    }

    public void setAttributionTintColor(int tintColor) {
        attributionTintColor = tintColor;
    }

    public void setLogoMargins(int left, int top, int right, int bottom) {
        logoMargins[0] = left;
        logoMargins[1] = top;
        logoMargins[2] = right;
        logoMargins[3] = bottom;
    }

    public int getLogoMarginTop() {
        return logoMargins[1];
    }

    public int getLogoMarginRight() {
        return logoMargins[2];
    }

    public void setAttributionMargins(int left, int top, int right, int bottom) {
        attributionMargins[0] = left;
        attributionMargins[1] = top;
        attributionMargins[2] = right;
        attributionMargins[3] = bottom;
    }

    public int getAttributionMarginLeft() {
        return attributionMargins[0];
    }

    public int getAttributionMarginTop() {
        return attributionMargins[1];
    }

    public int getAttributionMarginRight() {
        return attributionMargins[2];
    }
}
