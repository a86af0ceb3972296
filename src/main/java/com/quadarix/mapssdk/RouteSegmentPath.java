package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.LatLng;

/**
 * A simple model class that bundles information about a path segment - ie the 'leg' and 'step'
 * in which a segment can be positively identified.
 */
public class RouteSegmentPath {
//region Members

    public int leg = -1;
    /**
     * -1 means not set. Route.findNearestSegmentPathFromPoint can leave step at -1 even when leg
     * is set.
     */
    public int step = -1;

    // Holds the calculated "snapped to" (projection) point
    public LatLng projection;

//endregion

//region Ctrs.

    public RouteSegmentPath() {
    }

    /**
     * projection stays null with this constructor.
     */
    public RouteSegmentPath(int leg, int step) {
        this.leg = leg;
        this.step = step;
    }
//endregion
}
