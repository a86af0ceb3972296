// Stand-in for com.mapspeople.micommon.MICoordinateBounds (MapsIndoors common library, not served).
package com.mapspeople.micommon;

/** A latitude/longitude box given by two corners, in either order. */
public class MICoordinateBounds {
    public final MICoordinate southWest;
    public final MICoordinate northEast;

    public MICoordinateBounds(MICoordinate a, MICoordinate b) {
        this.southWest = new MICoordinate(Math.min(a.latitude, b.latitude), Math.min(a.longitude, b.longitude));
        this.northEast = new MICoordinate(Math.max(a.latitude, b.latitude), Math.max(a.longitude, b.longitude));
    }

}
