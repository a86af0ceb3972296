package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

/**
 * A location's own display rule, read with its properties: each value it sets overrides the rule
 * of the location's type.
 */
public final class DisplayRule {
    @SerializedName("zoomFrom")
    float zoomFrom;

    @SerializedName("zoomTo")
    float zoomTo = Float.MAX_VALUE;

    @SerializedName("label")
    String label;

    @SerializedName("icon")
    String icon;

    @SerializedName("imageSize")
    ImageSize imageSize;

    @SerializedName("visible")
    Boolean visible;

    @SerializedName("iconVisible")
    Boolean iconVisible;

    @SerializedName("labelVisible")
    Boolean labelVisible;

    @SerializedName("polygon")
    PolygonDisplayRule polygon;

    String getIconUrl() {
        return icon;
    }

    Boolean getLabelVisible() {
        return labelVisible;
    }

    boolean isVisible() {
        return visible == null || visible;
    }

    PolygonDisplayRule getPolygonDisplayRule() {
        return polygon;
    }
}
