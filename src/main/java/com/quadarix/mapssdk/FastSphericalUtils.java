package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.LatLng;

/**
 * Quick distance checks on coordinates taken as plane x (longitude) and y (latitude), for
 * comparing distances over small areas.
 */
final class FastSphericalUtils {
    // Shrinks longitude differences to their length at the reference latitude
    private double longitudeScale = 1.0;

    void updateReferenceLatitude(double latitude) {
        longitudeScale = Math.cos(Math.toRadians(latitude));
    }

    /**
     * |Δlatitude| + |Δlongitude| (scaled at the reference latitude), for comparing widths on
     * screen.
     */
    double manhattanDistance(LatLng a, LatLng b) {
        return Math.abs(a.latitude - b.latitude) + Math.abs(a.longitude - b.longitude) * longitudeScale;
    }

    /**
     * The squared distance from (x, y) to the segment from (x1, y1) to (x2, y2).
     */
    static double getSquaredDistanceToLine(double x, double y, double x1, double y1, double x2, double y2) {
        double dx = x2 - x1;
        double dy = y2 - y1;
        double len = dx * dx + dy * dy;
        double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((x - x1) * dx + (y - y1) * dy) / len));
        double px = x1 + t * dx - x;
        double py = y1 + t * dy - y;
        return px * px + py * py;
    }
}
