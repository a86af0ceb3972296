/*
 * Holds a GeoJSON polygon as rings of [longitude, latitude] pairs and answers geometric questions:
 * containment by ray casting, bounds and centre from the outer ring, spherical area, and squared
 * distance to the nearest edge. An empty polygon gives false containment, null bounds and
 * position, zero area and an edge distance of Double.MAX_VALUE.
 */
package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.annotations.SerializedName;
import com.mapspeople.micommon.MICoordinate;
import com.mapspeople.micommon.MICoordinateBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * A GeoJSON polygon: an outer ring followed by its holes, each a list of [longitude, latitude].
 */
public class PolygonGeometry extends Geometry {
    private static final double EARTH_RADIUS = 6371000; // in meters

    @SerializedName("coordinates")
    double[][][] coordinates;

    @SerializedName("bbox")
    double[] bbox;

    public PolygonGeometry() {
        super(TYPE_POLYGON, "Polygon");
        coordinates = new double[0][][];
    }

    @Override
    public boolean isInside(LatLng latLng) {
        return isInside(latLng.latitude, latLng.longitude);
    }

    public boolean isInside(Point point) {
        return isInside(point.getLat(), point.getLng());
    }

    /** Inside the outer ring and outside every hole. */
    boolean isInside(double lat, double lng) {
        if (coordinates.length == 0 || !inRing(coordinates[0], lat, lng)) {
            return false;
        }
        // Holes start at index 1; a point in any hole is outside the polygon.
        for (int i = 1; i < coordinates.length; i++) {
            if (inRing(coordinates[i], lat, lng)) {
                return false;
            }
        }
        return true;
    }

    private static boolean inRing(double[][] ring, double lat, double lng) {
        boolean inside = false;
        // Ray casting with x as longitude and y as latitude: each edge crossed by an eastward ray
        // from the point flips inside, so an odd count means inside.
        for (int i = 0, j = ring.length - 1; i < ring.length; j = i++) {
            double xi = ring[i][0], yi = ring[i][1], xj = ring[j][0], yj = ring[j][1];
            // The straddle test runs first, so yj - yi is never zero when the division is reached.
            if ((yi > lat) != (yj > lat) && lng < (xj - xi) * (lat - yi) / (yj - yi) + xi) {
                inside = !inside;
            }
        }
        return inside;
    }

    /** The centre of the outer ring's bounds, or null for an empty polygon. */
    public Point getPosition() {
        MICoordinateBounds b = getCoordinateBounds();
        if (b == null) {
            return null;
        }
        // The centre of the bounding box, not the centroid, so for an L-shaped room it may fall
        // outside the polygon.
        return new Point((b.southWest.latitude + b.northEast.latitude) / 2, (b.southWest.longitude + b.northEast.longitude) / 2);
    }

    public LatLngBounds getLatLngBounds() {
        MICoordinateBounds b = getCoordinateBounds();
        if (b == null) {
            return null;
        }
        return new LatLngBounds(new LatLng(b.southWest.latitude, b.southWest.longitude), new LatLng(b.northEast.latitude, b.northEast.longitude));
    }

    /** The rings as map paths: the outer ring first, then the holes. */
    public List<List<LatLng>> getGMSPath() {
        List<List<LatLng>> paths = new ArrayList<>(coordinates.length);
        for (double[][] ring : coordinates) {
            List<LatLng> path = new ArrayList<>(ring.length);
            for (double[] c : ring) {
                path.add(new LatLng(c[1], c[0]));
            }
            paths.add(path);
        }
        return paths;
    }

    public MICoordinateBounds getCoordinateBounds() {
        if (coordinates.length == 0 || coordinates[0].length == 0) {
            return null;
        }
        double minLat = Double.MAX_VALUE, minLng = Double.MAX_VALUE, maxLat = -Double.MAX_VALUE, maxLng = -Double.MAX_VALUE;
        // Holes are skipped, since they lie within the outer ring and can't widen it.
        for (double[] c : coordinates[0]) {
            minLng = Math.min(minLng, c[0]);
            maxLng = Math.max(maxLng, c[0]);
            minLat = Math.min(minLat, c[1]);
            maxLat = Math.max(maxLat, c[1]);
        }
        return new MICoordinateBounds(new MICoordinate(minLat, minLng), new MICoordinate(maxLat, maxLng));
    }

    /** The area in square meters on the spherical Earth: the outer ring less its holes. */
    public double getArea() {
        double area = 0;
        for (int i = 0; i < coordinates.length; i++) {
            area += (i == 0 ? 1 : -1) * ringArea(coordinates[i]);
        }
        return area;
    }

    private static double ringArea(double[][] ring) {
        double sum = 0;
        for (int i = 0; i < ring.length; i++) {
            double[] a = ring[i];
            double[] b = ring[(i + 1) % ring.length];
            // Per edge, the longitude step in radians times (2 + sin of both latitudes); the sum
            // scaled by R squared over 2 gives the ring's area on a sphere of EARTH_RADIUS, and
            // the modulo wrap adds the closing edge.
            sum += Math.toRadians(b[0] - a[0]) * (2 + Math.sin(Math.toRadians(a[1])) + Math.sin(Math.toRadians(b[1])));
        }
        return Math.abs(sum * EARTH_RADIUS * EARTH_RADIUS / 2);
    }

    /** The smallest squared distance, in degrees, from the point to an edge of any ring. */
    public double getSquaredDistanceToEdge(LatLng latLng) {
        double best = Double.MAX_VALUE;
        for (double[][] ring : coordinates) {
            // Only consecutive pairs are used, so the closing edge counts only when the ring
            // repeats its first point as last, as GeoJSON rings do.
            for (int i = 0; i + 1 < ring.length; i++) {
                best = Math.min(best, squaredDistanceToSegment(latLng.longitude, latLng.latitude, ring[i], ring[i + 1]));
            }
        }
        return best;
    }

    private static double squaredDistanceToSegment(double x, double y, double[] a, double[] b) {
        double dx = b[0] - a[0], dy = b[1] - a[1];
        double len = dx * dx + dy * dy;
        // t is where the point projects onto the segment, clamped to 0..1 so the nearest point
        // stays on it; a zero-length segment uses its start. Example: point (1,1) and segment
        // (0,0)-(2,0) give t = 0.5, nearest (1,0), result 1.
        double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((x - a[0]) * dx + (y - a[1]) * dy) / len));
        double px = a[0] + t * dx - x, py = a[1] + t * dy - y;
        return px * px + py * py;
    }
}
