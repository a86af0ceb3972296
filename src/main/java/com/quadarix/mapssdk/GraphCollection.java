package com.quadarix.mapssdk;

/**
 * The route graphs of a solution, one a venue.
 */
final class GraphCollection {
    final RouteGraph[] graphs;

    GraphCollection(RouteGraph[] graphs) {
        this.graphs = graphs;
    }
}
