// Stand-in for com.mapspeople.micommon.MIGeometry (MapsIndoors common library, not served).
package com.mapspeople.micommon;

/** A geometry reduced to its anchor point and bounding box. */
public class MIGeometry {
    public final MICoordinate point;
    public final MICoordinateBounds bounds;

    public MIGeometry(MICoordinate point, MICoordinateBounds bounds) {
        this.point = point;
        this.bounds = bounds;
    }
}
