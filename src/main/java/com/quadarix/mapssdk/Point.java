/*
 * Stores a GeoJSON point as a coordinate array in longitude-latitude order, and each accessor
 * swaps it back to latitude first for LatLng, MICoordinate and string output. An optional third
 * slot holds the z-index, which setZ adds on demand.
 */
package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.mapspeople.micommon.MICoordinate;
import com.mapspeople.micommon.MICoordinateBounds;

/**
 * A GeoJSON point: coordinates are longitude, latitude and, optionally, the z-index (floor).
 */
public class Point extends Geometry {

    /**
     * Constructors give two or three slots: 0 longitude, 1 latitude, 2 the z-index.
     */
    @SerializedName("coordinates")
    double[] coordinates;

    public Point() {
        super(TYPE_POINT, "Point");
        coordinates = new double[2];
    }

    public Point(double lat, double lng) {
        super(TYPE_POINT, "Point");
        // Arguments come latitude first but are stored longitude first: Point(55.6, 12.5) holds
        // {12.5, 55.6}.
        coordinates = new double[]{lng, lat};
    }

    public Point(double lat, double lng, double z) {
        super(TYPE_POINT, "Point");
        coordinates = new double[]{lng, lat, z};
    }

    public double getLat() {
        return coordinates[1];
    }

    public double getLng() {
        return coordinates[0];
    }

    /**
     * @return the z-index, or Integer.MAX_VALUE when the point has none
     */
    public double getZIndex() {
        return coordinates.length > 2 ? coordinates[2] : Integer.MAX_VALUE;
    }

    public void setZ(double z) {
        if (coordinates.length < 3) {
            // A two-slot array is replaced by a new three-slot copy, since a Java array can't
            // grow.
            coordinates = new double[]{coordinates[0], coordinates[1], z};
        } else {
            coordinates[2] = z;
        }
    }

    /** "lat,lng" with ",z" added when the point has a z-index. */
    public String getCoordinatesAsString() {
        String latLng = Utils.CoordToString(getLat(), getLng());
        return coordinates.length > 2 ? latLng + "," + Utils.CoordToString(coordinates[2]) : latLng;
    }

    public LatLng getLatLng() {
        return new LatLng(getLat(), getLng());
    }

    /** Distance in meters to another point. */
    public double distanceTo(Point other) {
        return SphericalUtil.distanceTo(getLatLng(), other.getLatLng());
    }

    public MICoordinate toMICoordinate() {
        return new MICoordinate(getLat(), getLng());
    }

    public MICoordinateBounds getCoordinateBounds() {
        return new MICoordinateBounds(toMICoordinate(), toMICoordinate());
    }

    @Override
    public boolean isInside(LatLng latLng) {
        // Exact double equality, ignoring z: only a LatLng with identical coordinates counts as
        // inside.
        return latLng.latitude == getLat() && latLng.longitude == getLng();
    }
}
