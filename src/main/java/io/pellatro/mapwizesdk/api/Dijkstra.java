package io.pellatro.mapwizesdk.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Finds shortest paths along a graph's directed, weighted edges. computeFrom runs Dijkstra's
 * algorithm from one start vertex and fills the distances and predecessors maps. buildPath and
 * pathFromClosest then read those maps, so computeFrom must run before them. Each computeFrom
 * resets all four maps. The frontier is a plain set that is scanned to find its minimum, and each
 * edge lookup walks the whole edge list.
 */
class Dijkstra {
    private final List<PathEdge> edges;
    private Set<OlVertex> settled;
    private Set<OlVertex> frontier;
    private Map<OlVertex, OlVertex> predecessors;
    private Map<OlVertex, Double> distances;

    Dijkstra(Graph graph) {
        new ArrayList<OlVertex>(graph.nodes);
        this.edges = new ArrayList<>(graph.edges);
    }

    /**
     * Returns the cost of the first edge from node1 to node2. relax only asks about targets that
     * getNeighbors found through such an edge, so the lookup always finds one there.
     */
    private double getWeight(OlVertex node1, OlVertex node2) {
        for (PathEdge edge : edges) {
            if (edge.source.equals(node1)
                    && edge.destination.equals(node2)) {
                return edge.cost;
            }
        }
        throw new RuntimeException("Should not happen");
    }

    /**
     * Returns the frontier vertex with the smallest known distance; on ties the first one seen in
     * set order wins, and an empty set gives null.
     */
    private OlVertex findMinimum(Set<OlVertex> vertexes) {
        OlVertex min = null;
        for (OlVertex vertex : vertexes) {
            if (min == null) {
                min = vertex;
            } else {
                if (getDistance(vertex) < getDistance(min)) {
                    min = vertex;
                }
            }
        }
        return min;
    }

    /**
     * For each unsettled target reached by an edge from node, a shorter route through node
     * replaces the stored distance, records node as predecessor and puts target on the frontier.
     * Example: node at 2, edge cost 3, target at 10 gives target 5.
     */
    private void relax(OlVertex node) {
        List<OlVertex> neighbors = getNeighbors(node);
        for (OlVertex target : neighbors) {
            if (getDistance(target) > getDistance(node)
                    + getWeight(node, target)) {
                distances.put(target, getDistance(node)
                        + getWeight(node, target));
                predecessors.put(target, node);
                frontier.add(target);
            }
        }

    }

    private List<OlVertex> getNeighbors(OlVertex node) {
        List<OlVertex> neighbors = new ArrayList<>();
        for (PathEdge edge : edges) {
            if (edge.source.equals(node)
                    && !isSettled(edge.destination)) {
                neighbors.add(edge.destination);
            }
        }
        return neighbors;
    }

    /**
     * Vertices not yet reached count as Integer.MAX_VALUE, so any real path length compares
     * smaller during relaxation.
     */
    private double getDistance(OlVertex destination) {
        Double d = distances.get(destination);
        if (d == null) {
            return Integer.MAX_VALUE;
        } else {
            return d;
        }
    }

    private boolean isSettled(OlVertex vertex) {
        return settled.contains(vertex);
    }

    /**
     * Picks the end with the smallest computed distance; on a tie the earlier end is kept. ends
     * must not be empty, and every end must have been reached, because an unreached vertex yields
     * null and unboxing it throws.
     */
    LinkedList<OlVertex> pathFromClosest(List<OlVertex> ends) {
        OlVertex end = ends.get(0);
        for (OlVertex vertex : ends) {
            if (distances.get(end) > distances.get(vertex)) {
                end = vertex;
            }
        }
        return buildPath(end);
    }

    void computeFrom(OlVertex parent) {
        settled = new HashSet<>();
        frontier = new HashSet<>();
        predecessors = new HashMap<>();
        distances = new HashMap<>();

        // The start vertex is the only one seeded with distance 0, so it is settled first and gets
        // no predecessor.
        distances.put(parent, (double) 0);
        frontier.add(parent);

        while (frontier.size() > 0) {
            // get node with min distance S
            OlVertex node = findMinimum(frontier);
            // add min node to settled
            settled.add(node);
            // remove node from Q
            frontier.remove(node);
            // relax node and neighbors
            relax(node);

        }

    }

    /**
     * Returns null when target has no predecessor, which covers both an unreached target and the
     * start vertex itself. Each vertex on the path gets setDistance with its remaining distance to
     * target: with target at 7 and a middle vertex at 4, they get 0 and 3. Vertices are collected
     * from target back to start, then reversed.
     */
    LinkedList<OlVertex> buildPath(OlVertex target) {
        LinkedList<OlVertex> path = new LinkedList<>();
        OlVertex step = target;
        if (predecessors.get(step) == null) {
            return null;
        }
        double baseDistance = distances.get(target);
        target.setDistance(baseDistance - distances.get(step));
        path.add(step);
        // Move to target's predecessor then to it's predecessor etc...
        // Till there's no predecessor = source node
        while (predecessors.get(step) != null) {
            step = predecessors.get(step);
            step.setDistance(baseDistance - distances.get(step));
            path.add(step);
        }
        // Put it into the correct order
        Collections.reverse(path);
        return path;
    }

}
