/*
 * Holds one edge of an offline route graph; copying clones the nodes array, so endpoints can be
 * swapped per copy while the NodeData objects stay shared.
 */
package com.quadarix.mapssdk;

/**
 * An edge of an offline route graph, joining nodes[0] and nodes[1].
 */
final class EdgeData {
    int edgeId;
    NodeData[] nodes = new NodeData[2];
    float distance;
    String highway;
    String context;

    EdgeData() {}

    EdgeData(EdgeData other) {
        edgeId = other.edgeId;
        nodes = other.nodes.clone();
        distance = other.distance;
        highway = other.highway;
        context = other.context;
    }

    NodeData getClosestNode(Point point) {
        RouteCoordinate p = new RouteCoordinate(point);
        // On a tie nodes[0] is returned.
        return p.distanceTo(nodes[0].coordinate) <= p.distanceTo(nodes[1].coordinate) ? nodes[0] : nodes[1];
    }
}
