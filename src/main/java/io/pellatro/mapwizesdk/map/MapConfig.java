/*
 * Groups a map's mode number, a GeoPoint called style, a StyleSource and a CameraPosition into one
 * value read through getters. The constructor is private and the Builder is package-private, so
 * only code in this package can create one, by setting any subset of fields and then calling
 * build().
 */
package io.pellatro.mapwizesdk.map;

import io.pellatro.mapwizesdk.api.GeoPoint;

public class MapConfig {
    private int mode;
    private GeoPoint style;
    private StyleSource source;
    private CameraPosition target;

    private MapConfig(int mode, GeoPoint style, StyleSource source, CameraPosition target) {
        this.mode = mode;
        this.style = style;
        this.source = source;
        this.target = target;
    }

    public int getMode() {
        return mode;
    }

    public GeoPoint getStyle() {
        return style;
    }

    public StyleSource getSource() {
        return source;
    }

    public CameraPosition getTarget() {
        return target;
    }

    /**
     * Unset fields reach the built config as null, or as 0 for mode. build() can run more than
     * once, and each call makes a new instance.
     */
    static class Builder {
        private int mode;
        private GeoPoint style;
        private StyleSource source;
        private CameraPosition target;

        Builder() {
        }

        Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        Builder setStyle(GeoPoint style) {
            this.style = style;
            return this;
        }

        Builder setSource(StyleSource source) {
            this.source = source;
            return this;
        }

        Builder setTarget(CameraPosition target) {
            this.target = target;
            return this;
        }

        MapConfig build() {
            return new MapConfig(mode, style, source, target);
        }
    }
}
