package com.quadarix.mapssdk;

/**
 * A point on the normalized map plane, as projected by MercatorProjection.
 */

final class Point2D
{
    final double x, y;

    Point2D(final double x, final double y) {
        this.x = x;
        this.y = y;
    }
}
