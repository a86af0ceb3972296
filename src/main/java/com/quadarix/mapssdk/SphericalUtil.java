/*
 * Computes great-circle distance and spherical polygon area on a sphere with the earth's mean
 * radius of 6,371 km.
 */
package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * Distances and areas on the earth's sphere, in meters and square meters.
 */
final class SphericalUtil {
    private static final double EARTH_RADIUS = 6371000;

    private SphericalUtil() {}

    static double distanceTo(LatLng from, LatLng to) {
        // Haversine formula
        double dLat = Math.toRadians(to.latitude - from.latitude);
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(from.latitude)) * Math.cos(Math.toRadians(to.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // The atan2 of sqrt(a) and sqrt(1-a) gives half the central angle. For example, two points
        // one degree of latitude apart are about 111,195 m apart.
        return EARTH_RADIUS * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static double computeArea(List<LatLng> path) {
        int size = path.size();
        // Fewer than three points enclose no area, so an empty path or a single edge gives 0.
        if (size < 3) return 0;
        double total = 0;
        // Starting from the last point closes the ring, so the path need not repeat its first
        // point.
        LatLng prev = path.get(size - 1);
        for (LatLng point : path) {
            // Signed area of the strip between each edge and the pole
            double lng = Math.toRadians(point.longitude - prev.longitude);
            double t1 = Math.tan((Math.PI / 2 - Math.toRadians(prev.latitude)) / 2);
            double t2 = Math.tan((Math.PI / 2 - Math.toRadians(point.latitude)) / 2);
            total += 2 * Math.atan2(Math.sin(lng) * t1 * t2, 1 + Math.cos(lng) * t1 * t2);
            prev = point;
        }
        // Taking the absolute value makes the result the same for clockwise and counter-clockwise
        // paths.
        return Math.abs(total * EARTH_RADIUS * EARTH_RADIUS);
    }
}
