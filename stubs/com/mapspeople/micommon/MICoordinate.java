// Stand-in for com.mapspeople.micommon.MICoordinate (MapsIndoors common library, not served).
package com.mapspeople.micommon;

/** A geographic coordinate: latitude and longitude in degrees. */
public class MICoordinate {
    public final double latitude;
    public final double longitude;

    public MICoordinate(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
