package io.pellatro.mapwizesdk.api;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import java.util.List;

/**
 * A Route represents a part of a Direction on a single floor.
 */
public class Route {

    /**
     * The floor where is the Route
     */
    Double floor;

    /**
     * If the route isn't the starting route of the Direction
     * the floor of the previous route
     */
    Double fromFloor;

    /**
     * If the route isn't the ending route of the Direction
     * the floor of the next route
     */
    Double toFloor;

    /**
     * Flag if the route is the starting route
     */
    Boolean isStart;

    /**
     * Flag if the route is the ending route
     */
    Boolean isEnd;

    /**
     * The time to travel the Route
     */
    Double traveltime;

    /**
     * The time to the end, taken from the first point of this route
     */
    Double timeToEnd;

    /**
     * The bounds of the Route, the square that contain
     * the Route
     */
    LatLngBounds bounds;
    /**
     *  The distance of the Route
     */
    Double distance;

    /**
     * The connector type toward the route if it exist
     */
    String connectorTypeTo;

    /**
     * The connector type from the route if it exist
     */
    String connectorTypeFrom;

    /**
     * The list of LatLng that compose the Path of the Route
     */
    List<LatLng> path;

    /**
     * The floor details of the floor of the Route
     */
    Floor floorDetails;

    /**
     *  The floor details of the previous floor of the Route if it exist
     */
    Floor fromFloorDetails;

    /**
     * The floor details of the next floor of the Route if it exist
     */
    Floor toFloorDetails;

    /**
     * Package-private constructor of the object
     */
    Route() {
    }

    /**
     * The connector type toward the route if it exist
     * @return the connector type
     */
    public String getConnectorTypeTo() {
        return connectorTypeTo;
    }


    /**
     * Flag if the route is the ending route
     * @return true if it is the last route of the Direction
     */
    public Boolean getIsEnd() {
        return isEnd;
    }

    /**
     * The floor where is the Route
     * @return the floor of the Route
     */
    public Double getFloor() {
        return floor;
    }

    /**
     * The list of LatLng that compose the Path of the Route
     * @return the list of LatLng that compose the Path of the Route
     */
    public List<LatLng> getPath() {
        return path;
    }

    /**
     * If the route isn't the ending route of the Direction
     * the floor of the next route
     * @return the next floor if it exist
     */
    public Double getToFloor() {
        return toFloor;
    }

    /**
     *  Get the details of the next floor if it exist
     * @return Floor of the next floor if it exist
     *  If not return null
     */
    public Floor getToFloorDetails() {
        return toFloorDetails;
    }

    @Override
    public String toString() {
        return "Route{" +
                "floor=" + floor +
                ", fromFloor=" + fromFloor +
                ", toFloor=" + toFloor +
                ", isStart=" + isStart +
                ", isEnd=" + isEnd +
                ", traveltime=" + traveltime +
                ", timeToEnd=" + timeToEnd +
                ", bounds=" + bounds +
                ", distance=" + distance +
                ", connectorTypeTo='" + connectorTypeTo + '\'' +
                ", connectorTypeFrom='" + connectorTypeFrom + '\'' +
                ", path=" + path +
                ", floorDetails=" + floorDetails +
                ", fromFloorDetails=" + fromFloorDetails +
                ", toFloorDetails=" + toFloorDetails +
                '}';
    }

    /**
     * Every field is assigned as given, with no checks.
     */
    Route(Double floor, Double fromFloor, Double toFloor, Boolean isStart, Boolean isEnd,
          Double traveltime, Double timeToEnd, LatLngBounds bounds, Double distance,
          String connectorTypeTo, String connectorTypeFrom, List<LatLng> path,
          Floor floorDetails, Floor fromFloorDetails, Floor toFloorDetails) {
        this.floor = floor;
        this.fromFloor = fromFloor;
        this.toFloor = toFloor;
        this.isStart = isStart;
        this.isEnd = isEnd;
        this.traveltime = traveltime;
        this.timeToEnd = timeToEnd;
        this.bounds = bounds;
        this.distance = distance;
        this.connectorTypeTo = connectorTypeTo;
        this.connectorTypeFrom = connectorTypeFrom;
        this.path = path;
        this.floorDetails = floorDetails;
        this.fromFloorDetails = fromFloorDetails;
        this.toFloorDetails = toFloorDetails;
    }
}
