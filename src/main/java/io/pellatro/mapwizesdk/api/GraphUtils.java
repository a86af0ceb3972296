package io.pellatro.mapwizesdk.api;

import com.mapbox.mapboxsdk.geometry.LatLng;

import geo.GeoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Builds the path finder's graph from a venue graph and links temporary points into it.
 */
class GraphUtils {

    /**
     * Great-circle distance in metres.
     */
    static double haversineDistance(LatLng start, LatLng end) {
        return GeoUtils.distance(start, end);
    }

    /**
     * Keeps the edges the mode may use (those with a duration for it), each walkable both ways,
     * with that duration as its cost.
     */
    static Graph buildGraph(GraphData graphData, DirectionMode directionMode) {
        List<PathEdge> edges = new ArrayList<>();
        for (RoutingEdge edge : graphData.getEdges()) {
            Double duration = edge.getDurationByMode().get(directionMode.getId());
            if (duration == null) {
                continue;
            }
            Double speed = edge.getAverageSpeedByMode().get(directionMode.getId());
            double averageSpeed = speed != null ? speed : 0;
            edges.add(new PathEdge(edge.getSource(), edge.getDestination(), duration, duration, averageSpeed));
            edges.add(new PathEdge(edge.getDestination(), edge.getSource(), duration, duration, averageSpeed));
        }
        return new Graph(new ArrayList<>(graphData.getNodes()), edges);
    }

    /**
     * Adds the vertex and links it both ways to the nearest vertex on its floor (on any floor
     * when it has none). The link costs the time its length takes at the pace of an edge of that
     * nearest vertex.
     */
    static void insertPoint(Graph graph, OlVertex point) {
        OlVertex nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (OlVertex vertex : graph.nodes) {
            if (point.getFloor() != null && !Objects.equals(point.getFloor(), vertex.getFloor())) {
                continue;
            }
            double distance = haversineDistance(point.getLatLng(), vertex.getLatLng());
            if (distance < nearestDistance) {
                nearest = vertex;
                nearestDistance = distance;
            }
        }
        graph.nodes.add(point);
        if (nearest == null) {
            return;
        }
        double cost = 0;
        for (PathEdge edge : graph.edges) {
            if (edge.source == nearest) {
                double length = haversineDistance(edge.source.getLatLng(), edge.destination.getLatLng());
                if (length > 0) {
                    cost = edge.cost * nearestDistance / length;
                    break;
                }
            }
        }
        graph.edges.add(new PathEdge(point, nearest, cost, cost, 0));
        graph.edges.add(new PathEdge(nearest, point, cost, cost, 0));
    }
}
