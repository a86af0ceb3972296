/*
 * Holds a venue's vertices and routing edges, which GraphUtils.buildGraph turns into a Graph for
 * one direction mode.
 */
package io.pellatro.mapwizesdk.api;

import java.util.List;

class GraphData {

    private final List<OlVertex> nodes;
    private final List<RoutingEdge> edges;

    GraphData(List<OlVertex> nodes, List<RoutingEdge> edges) {
        this.nodes = nodes;
        this.edges = edges;
    }

    List<RoutingEdge> getEdges() {
        return edges;
    }

    List<OlVertex> getNodes() {
        return nodes;
    }
}
