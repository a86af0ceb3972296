package com.quadarix.mapssdk;

import java.util.HashMap;

/**
 * A node of an offline route graph.
 */
final class NodeData {
    int nodeId;
    RouteCoordinate coordinate;
    int boundary;
    // TravelMode bits of the edges that meet at this node
    int vehicles;
    HashMap<String, String> labels;

    String getName(String language) {
        if (labels == null) {
            return null;
        }
        String name = labels.get("name:" + language);
        return name != null ? name : labels.get("name");
    }

    boolean matchesVehicle(int mode) {
        return vehicles == mode;
    }

    boolean allowsVehicle(int mode) {
        return (vehicles & mode) != 0;
    }
}
