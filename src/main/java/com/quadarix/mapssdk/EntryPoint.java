package com.quadarix.mapssdk;

/**
 * A node of the route graph where a building can be entered, with its name and boundary.
 */
public class EntryPoint {
    private final int nodeId;
    private final String name;
    private final int boundary;
    private final Point point;

    EntryPoint(int nodeId, String name, int boundary, Point point) {
        this.nodeId = nodeId;
        this.name = name;
        this.boundary = boundary;
        this.point = point;
    }
}
