package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.LatLng;

/**
 * Mercator projection of geographic coordinates onto normalized map X-Y coordinates.
 */

final class MercatorProjection
{
    final double scaleX, scaleY;

    MercatorProjection() {
        scaleX = 1.0;
        scaleY = 1.0;
    }

    /**
     * Projects a geographic location to X-Y coordinates on the map, using the
     * Mercator projection.
     * @param latLng A geographic location, expressed as latitude and longitude
     * @return Map X-Y coordinates.
     */
    final Point2D project(final LatLng latLng) {
        // Longitude -180..180 maps to x 0..1; for example 90 degrees gives 0.75.
        final double x = latLng.longitude / 360.0 + .5;

        final double sinY = Math.sin(Math.toRadians(latLng.latitude));
        // Mercator y, negated so north is up and shifted by 0.5 into 0..1; latitude 0 gives
        // exactly 0.5, and values grow without bound near the poles.
        final double y = 0.5 * Math.log((1 + sinY) / (1 - sinY)) * -(1/(2 * Math.PI)) + .5;

        // Both axes are scaled by scaleX; with the constructor's values of 1.0 this makes no
        // difference.
        return new Point2D(x*scaleX, y*scaleX);
    }
}
