/*
 * Adds a nullable distance to a MapSession. create takes a fresh id from MapSession.generateId and
 * passes the location and marker options through unchanged.
 */
package io.pellatro.mapwizesdk.map;

import io.pellatro.mapwizesdk.api.GeoPoint;

class DistancedPoint extends MapSession {

    private Double distance = null;

    DistancedPoint(String id, GeoPoint location, MarkerOptions markerOptions, Double distance) {
        super(id, location, markerOptions);
        this.distance = distance;
    }

    Double getDistance() {
        return distance;
    }

    static DistancedPoint create(GeoPoint location, MarkerOptions markerOptions, Double distance) {
        String id = MapSession.generateId();
        return new DistancedPoint(id, location, markerOptions, distance);
    }

}
