package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

/**
 * Base class of the GeoJSON geometries the SDK reads (point, polygon, multipolygon).
 */
public abstract class Geometry {
    static final int TYPE_POINT = 0;
    static final int TYPE_LINESTRING = 2;
    static final int TYPE_POLYGON = 4;
    static final int TYPE_MULTIPOLYGON = 5;

    @SerializedName("type")
    String type;

    // one of the TYPE_* codes, set by each subclass
    int iType;

    Geometry(int iType, String type) {
        this.iType = iType;
        this.type = type;
    }

    public int getIType() {
        return iType;
    }

    public abstract boolean isInside(LatLng latLng);
}
