/*
 * A graph vertex with an id, a position, a floor and a connector level, plus a distance that is
 * set after construction. Distance stays 0.0 until setDistance is called, and floor may be null.
 * toString shows only the id, position and floor.
 */
package io.pellatro.mapwizesdk.api;

import com.mapbox.mapboxsdk.geometry.LatLng;

class OlVertex {

    private String id;
    private LatLng latLng;
    private Double floor;
    private double distance;
    private Level connector;

    OlVertex(String id, Level connector, LatLng latLng, Double floor, boolean isAccessible) {
        this.id = id;
        this.connector = connector;
        this.latLng = latLng;
        this.floor = floor;
    }

    Level getConnector(){
        return connector;
    }

    void setDistance(double distance){
        this.distance = distance;
    }

    Double getFloor() {
        return floor;
    }

    String getId() {
        return id;
    }

    LatLng getLatLng() {
        return latLng;
    }

    double getDistance(){
        return distance;
    }

    @Override
    public String toString() {
        return "OLVertex{" +
                "id='" + id + '\'' +
                ", latLng=" + latLng +
                ", floor=" + floor +
                '}';
    }
}
