/*
 * Gathers the path of each route before a given one and sums their lengths. Call collectPathsUntil
 * first: until then pathsByFloor is empty and totalDistance returns 0.
 */
package io.pellatro.mapwizesdk.map;

import com.mapbox.mapboxsdk.geometry.LatLng;

import geo.GeoUtils;

import io.pellatro.mapwizesdk.api.Direction;
import io.pellatro.mapwizesdk.api.DirectionMode;
import io.pellatro.mapwizesdk.api.HasLocation;
import io.pellatro.mapwizesdk.api.Route;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Handle distance tracking
 */

class RouteDistanceTracker {
    DirectionMode callback;
    Direction network;
    @SuppressWarnings("FieldCanBeLocal")
    HasLocation settings;
    DirectionOptions navigator;
    Map<Route, List<LatLng>> pathsByFloor;
    List<LatLng> points;

    RouteDistanceTracker(Direction n, HasLocation onThreadMainThread, DirectionOptions comms, DirectionMode cb) {
        network = n;
        navigator = comms;
        settings = onThreadMainThread;
        new ArrayList<>();
        pathsByFloor = new HashMap<>();
        callback = cb;
    }

    /**
     * Adds GeoUtils.distance for each pair of consecutive points within each route's path. A path
     * with 3 points adds 2 segments, and paths with 0 or 1 point add nothing.
     */
    double totalDistance() {
        double distance = 0;
        for (Map.Entry<Route, List<LatLng>> entry : pathsByFloor.entrySet()) {
            List<LatLng> pathOfFloor = entry.getValue();
            for (int i = 0; i < pathOfFloor.size() - 1; i++) {
                LatLng pos = pathOfFloor.get(i);
                LatLng nextPos = pathOfFloor.get(i + 1);
                distance += GeoUtils.distance(pos, nextPos);
            }
        }
        return distance;
    }

    /**
     * Rebuilds the map from scratch on each call, walking network.getRoutes() in order.
     */
    void collectPathsUntil(Route loc) {
        pathsByFloor = new HashMap<>();
        Iterator<? extends Route> it = network.getRoutes().iterator();
        while (it.hasNext()) {
            Route floorPath = it.next();
            // The match is by identity, and loc itself is excluded. If loc is not in the list,
            // every route is collected.
            if (floorPath == loc) break;
            pathsByFloor.put(floorPath, floorPath.getPath());
        }
    }

}
