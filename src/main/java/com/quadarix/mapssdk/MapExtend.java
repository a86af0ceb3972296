/*
 * Stores the corners of a LatLngBounds, or of two LatLngs, as four public degree fields. It offers
 * a containment test, an area in square degrees, and conversion to MICoordinateBounds.
 */
package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.mapspeople.micommon.MICoordinate;
import com.mapspeople.micommon.MICoordinateBounds;

/**
 * A rectangle of the map in degrees (west, south, east, north), for queries by extent.
 */
public class MapExtend {
    public double west;
    public double south;
    public double east;
    public double north;

    public MapExtend(LatLng southWest, LatLng northEast) {
        west = southWest.longitude;
        south = southWest.latitude;
        east = northEast.longitude;
        north = northEast.latitude;
    }

    public MapExtend(LatLngBounds bounds) {
        this(bounds.southwest, bounds.northeast);
    }

    /** The area in square degrees. */
    public boolean isInside(LatLng point) {
        // Edges count as inside and null is outside; with south 10 and north 20, a point at
        // latitude 20 is inside.
        return point != null && point.latitude >= south && point.latitude <= north
                && point.longitude >= west && point.longitude <= east;
    }

    public double area() {
        // abs keeps the result positive whatever the corner order; a box 2 degrees wide and 3
        // degrees tall gives 6.
        return Math.abs(east - west) * Math.abs(north - south);
    }

    MICoordinateBounds toMiCoordinateBounds() {
        // The south-west corner is built from (south, west) and the north-east corner from (north,
        // east).
        return new MICoordinateBounds(new MICoordinate(south, west), new MICoordinate(north, east));
    }
}
