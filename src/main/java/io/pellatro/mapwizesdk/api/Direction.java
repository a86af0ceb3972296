package io.pellatro.mapwizesdk.api;

import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import java.util.List;

/**
 * Direction represent the route between an origin and
 * a destination
 */
public class Direction {

    /**
     * The package-private fields are filled directly by the direction builder. The public getters
     * only read them.
     */
    DirectionPointWrapper from;
    DirectionPointWrapper to;

    /**
     * The total length of the Direction
     */
    Double distance;

    /**
     * The time to travel the Direction
     */
    Double traveltime;

    /**
     * The different routes that compose the Direction
     */
    List<Route> routes;

    /**
     * The bounds of the different points composing the path
     */
    LatLngBounds bounds;

    /**
     * The waypoints of the Direction
     */
    List<DirectionPointWrapper> waypoints;

    /**
     * The sub-directions of the Direction
     */
    List<Direction> subdirections;

    /**
     * Package-private constructor of the direction
     */
    Direction() {
    }

    /**
     * Get the Direction Distance
     * @return Direction total distance
     */
    public Double getDistance() {
        return distance;
    }

    /**
     * Get the list of routes composing the direction
     * @return all the routes of the direction
     */
    public List<Route> getRoutes() {
        return routes;
    }

    /**
     *  Get the traveltime of the Direction
     * @return Double travel time of the Direction
     */
    public Double getTraveltime() {
        return traveltime;
    }

    @Override
    public String toString() {
        return "Direction{" +
                "from=" + from +
                ", to=" + to +
                ", distance=" + distance +
                ", traveltime=" + traveltime +
                ", routes=" + routes +
                ", bounds=" + bounds +
                ", waypoints=" + waypoints +
                ", subdirections=" + subdirections +
                '}';
    }

    /**
     * The mode argument is accepted but not stored.
     */
    Direction(DirectionPointWrapper from, DirectionPointWrapper to, Double distance,
              Double traveltime, List<Route> routes, LatLngBounds bounds,
              List<DirectionPointWrapper> waypoints, List<Direction> subdirections, DirectionMode mode) {
        this.from = from;
        this.to = to;
        this.distance = distance;
        this.traveltime = traveltime;
        this.routes = routes;
        this.bounds = bounds;
        this.waypoints = waypoints;
        this.subdirections = subdirections;
    }
}
