/*
 * Wraps a location fix so it can serve as a routing point, copying provider, coordinates, floor,
 * time and accuracy from the given fix.
 */
package io.pellatro.mapwizesdk.map;

import io.pellatro.mapwizesdk.api.DirectionPointWrapper;
import io.pellatro.mapwizesdk.api.HasLocation;

public class MapLocation extends location.LocationFix implements HasLocation {
    public MapLocation(location.LocationFix from) {
        super(from.getProvider(), from.getLatitude(), from.getLongitude(), from.getFloor(), from.getTime());
        // The super call passes no accuracy, so it is copied from the source fix afterwards.
        this.setAccuracy(from.getAccuracy());
    }

    @Override
    public DirectionPointWrapper getLocation() {
        return new DirectionPointWrapper.DirectionPointWrapperBuilder()
                .setLatitude(this.getLatitude())
                .setLongitude(this.getLongitude())
                .setFloor(this.getFloor())
                .build();
    }

}
