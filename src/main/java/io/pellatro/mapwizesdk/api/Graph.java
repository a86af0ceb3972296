/*
 * Holds the vertex and edge lists that the path finder searches.
 */
package io.pellatro.mapwizesdk.api;

import java.util.List;

class Graph {
    List<OlVertex> nodes;
    List<PathEdge> edges;

    public Graph(List<OlVertex> nodes, List<PathEdge> edges) {
        this.nodes = nodes;
        this.edges = edges;
    }
}
