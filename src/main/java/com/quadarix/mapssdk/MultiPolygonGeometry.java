/*
 * Each polygon of coordinates is wrapped on demand in a PolygonGeometry, and the multipolygon's
 * answers combine theirs. It is inside if any polygon is; its bounds are their union, its area
 * their sum, and its edge distance their minimum. An empty array gives false, null bounds and
 * position, area 0 and Double.MAX_VALUE as the distance.
 */
package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.mapspeople.micommon.MICoordinate;
import com.mapspeople.micommon.MICoordinateBounds;

/**
 * A GeoJSON multipolygon: a list of polygons, each an outer ring followed by its holes.
 */
public class MultiPolygonGeometry extends Geometry {

    @SerializedName("coordinates")
    double[][][][] coordinates;

    public MultiPolygonGeometry() {
        super(TYPE_MULTIPOLYGON, "MultiPolygon");
        // Starts empty rather than null, so every loop works before JSON fills the array.
        coordinates = new double[0][][][];
    }

    private PolygonGeometry polygon(int i) {
        PolygonGeometry polygon = new PolygonGeometry();
        // The polygon is given the same ring array, not a copy.
        polygon.coordinates = coordinates[i];
        return polygon;
    }

    @Override
    public boolean isInside(LatLng latLng) {
        for (int i = 0; i < coordinates.length; i++) {
            // Stops at the first polygon that contains the point.
            if (polygon(i).isInside(latLng)) {
                return true;
            }
        }
        return false;
    }

    /** The centre of the bounds of all its polygons, or null when it has none. */
    public Point getPosition() {
        MICoordinateBounds b = getCoordinateBounds();
        if (b == null) {
            return null;
        }
        // Each axis is averaged, so latitudes 10 and 20 give 15; the centre need not lie inside
        // any polygon.
        return new Point((b.southWest.latitude + b.northEast.latitude) / 2, (b.southWest.longitude + b.northEast.longitude) / 2);
    }

    public MICoordinateBounds getCoordinateBounds() {
        MICoordinateBounds bounds = null;
        for (int i = 0; i < coordinates.length; i++) {
            MICoordinateBounds b = polygon(i).getCoordinateBounds();
            // Polygons with null bounds do not affect the union.
            if (b != null) {
                // The union takes the minimum of the south-west corners and the maximum of the
                // north-east corners.
                bounds = bounds == null ? b : new MICoordinateBounds(
                        new MICoordinate(Math.min(bounds.southWest.latitude, b.southWest.latitude), Math.min(bounds.southWest.longitude, b.southWest.longitude)),
                        new MICoordinate(Math.max(bounds.northEast.latitude, b.northEast.latitude), Math.max(bounds.northEast.longitude, b.northEast.longitude)));
            }
        }
        return bounds;
    }

    /** The area of all its polygons, in square meters. */
    public double getArea() {
        double area = 0;
        for (int i = 0; i < coordinates.length; i++) {
            area += polygon(i).getArea();
        }
        return area;
    }

    public double getSquaredDistanceToEdge(LatLng latLng) {
        double best = Double.MAX_VALUE;
        for (int i = 0; i < coordinates.length; i++) {
            // The smallest squared distance over all polygons is kept.
            best = Math.min(best, polygon(i).getSquaredDistanceToEdge(latLng));
        }
        return best;
    }
}
