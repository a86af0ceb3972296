package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.LatLng;

final class LatLngProjection
{

    /**
     * Computes the nearest point to the input coordinate coord on the edge segment
     * bounded by coordA and coordB.
     *
     * @param coord  the location to test
     * @param coordA one endpoint of the edge segment
     * @param coordB the other endpoint of the edge segment
     * @return the nearest point on edge
     */
    static LatLng nearestPointOnSegment(LatLng coord, LatLng coordA, LatLng coordB)
    {
        MercatorProjection proj = new MercatorProjection();

        Point2D c = proj.project(coord);
        Point2D a = proj.project(coordA);
        Point2D b = proj.project(coordB);

        Point2D d = new Point2D(b.x - a.x, b.y - a.y);
        // A segment of zero length has no direction to project onto, so its endpoint is returned.
        if (d.x == 0 && d.y == 0) return coordA;

        // Parameter of the projection of c onto line a to b; r = 0 gives a and r = 1 gives b.
        double r = ((c.x * d.x - a.x * d.x + c.y * d.y - a.y * d.y) / (d.x * d.x + d.y * d.y));

        // Clamping keeps the result on the segment; for example r = 1.4 becomes b.
        if (r < 0)
            r = 0;
        else if (r > 1) r = 1;

        Point2D p = new Point2D(a.x + d.x * r, a.y + r * d.y);

        // Inverse of the Mercator projection back to latitude and longitude
        double lat = 90 - Math.toDegrees(Math.atan(Math.exp(-(0.5 - p.y * proj.scaleX) * 2 * Math.PI)) * 2);
        // Turns normalized x back into longitude: 0.5 maps to 0 degrees and 1.0 to 180 degrees.
        double lng = (p.x * proj.scaleX - 0.5) * 360;

        return new LatLng(lat, lng);
    }
}
