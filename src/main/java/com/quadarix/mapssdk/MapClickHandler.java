/*
 * Resolves a map tap into a location. It builds a small square around the tapped point in screen
 * space and asks QuadaRix for locations in that extent on the given floor. It keeps those that are
 * allowed, large enough and actually contain the tap, then sorts them. The candidates go first to
 * the optional map click listener, which can consume the tap; otherwise the first one goes to the
 * selection listener.
 */
package com.quadarix.mapssdk;

import android.content.Context;
import android.graphics.Point;
import android.util.SparseArray;

import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class MapClickHandler implements Runnable  {

    LatLng target;
    Projection projection;
    OnLocationSelectedListener selectionListener;
    Context context;
    int floor;                                                   // Floor used to look up the clicked locations
    SparseArray<MPLocation> allowedById;
    OnMapClickListener mapClickListener;

    MapClickHandler(LatLng target, Projection projection, OnLocationSelectedListener selectionListener, Context context, int floorIndex, SparseArray<MPLocation> allowed, OnMapClickListener mapClickListener) {
        this.target = target;
        this.projection = projection;
        this.selectionListener = selectionListener;
        this.context = context;
        this.floor = floorIndex;
        this.allowedById = allowed;
        this.mapClickListener = mapClickListener;
    }

    /**
     * Orders locations that contain the target before those that do not, then by increasing
     * squared distance from the target to the geometry's edge. Every geometry must be a
     * MultiPolygonGeometry or a PolygonGeometry, or the cast throws ClassCastException. In run()
     * every candidate already contains the target, so only the distance decides.
     */
    private int compareLocations(MPLocation l1, MPLocation l2) {
        Geometry ge1 = l1.getGeometry();
        Geometry ge2 = l2.getGeometry();
        boolean inside1 = ge1.isInside(target);
        boolean inside2 = ge2.isInside(target);
        if (inside1 != inside2) {
            return inside1 ? -1 : 1;
        } else {
            double d1;
            double d2;
            if (ge1 instanceof MultiPolygonGeometry) {
                d1 = ((MultiPolygonGeometry)ge1).getSquaredDistanceToEdge(target);
            } else {
                d1 = ((PolygonGeometry)ge1).getSquaredDistanceToEdge(target);
            }

            if (ge2 instanceof MultiPolygonGeometry) {
                d2 = ((MultiPolygonGeometry)ge2).getSquaredDistanceToEdge(target);
            } else {
                d2 = ((PolygonGeometry)ge2).getSquaredDistanceToEdge(target);
            }

            if (d1 < d2) {
                return -1;
            } else {
                return d1 > d2 ? 1 : 0;
            }
        }
    }

    @Override
    public void run() {

        // Without a context, nothing is looked up and neither listener is called.
        if (context == null) {
            return;
        }

        Point point = projection.toScreenLocation(target);
        // Half the side of the hit box: if DisplayScale.scale(48) returned 96 pixels, the box
        // would extend 48 pixels each way from the tap.
        int pxWidth = DisplayScale.scale(48) >> 1;

        Point topRightPoint    = new Point(point.x + pxWidth, point.y - pxWidth);
        Point bottomLeftPoint  = new Point(point.x - pxWidth, point.y + pxWidth);
        LatLng topRightLatLng  = projection.fromScreenLocation(topRightPoint);
        LatLng bottomLeftLatLng  = projection.fromScreenLocation(bottomLeftPoint);

        // If either corner cannot be projected, the tap ends here with no callback.
        if (topRightLatLng == null || bottomLeftLatLng == null) {
            return;
        }

        MapExtend mapExtend = new MapExtend(bottomLeftLatLng, topRightLatLng);
        List<MPLocation> items = QuadaRix.getInstance().getLocationsInExtent(mapExtend, floor);
        // A location must cover more than this fraction of the box's area; for an extent area of
        // 100, the threshold is about 34.03.
        float minArea = (float)mapExtend.area() * 0.3402778F;
        List<MPLocation> clickList = new ArrayList(items.size());
        MPLocation location;
        if (!items.isEmpty()) {
            // Walks the results from last to first; because Collections.sort is stable, candidates
            // with equal edge distance keep this reversed order.
            for(int i = items.size(); --i >= 0; location = null) {
                location = items.get(i);
                // A location qualifies only if allowedById has an entry for its floorIndex, its
                // area exceeds minArea and its geometry contains the tap.
                if (allowedById.get(location.floorIndex) != null && location.getGeometryArea() > minArea && location.getGeometry().isInside(target)) {
                    clickList.add(location);
                }
            }
        }

        if (!clickList.isEmpty()) {
            Collections.sort(clickList, (a, b) -> compareLocations(a, b));
        }

        // The listener gets null rather than an empty list, and returning true consumes the tap so
        // no location is selected.
        if (mapClickListener != null && mapClickListener.onMapClick(target, clickList.isEmpty() ? null : clickList)) {
            return;
        }

        if (clickList.isEmpty()) return;

        location = clickList.get(0);
        if (location != null) {
            selectionListener.onLocationSelected(location);
        }
    }
}
