package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

/**
 * A GeoJSON line string: a list of [longitude, latitude]. A line holds no area, so no point is
 * inside it.
 */
public class LineStringGeometry extends Geometry {
    @SerializedName("coordinates")
    double[][] coordinates;

    public LineStringGeometry() {
        super(TYPE_LINESTRING, "LineString");
        coordinates = new double[0][];
    }

    @Override
    public boolean isInside(LatLng latLng) {
        return false;
    }
}
