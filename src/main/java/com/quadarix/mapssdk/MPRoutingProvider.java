package com.quadarix.mapssdk;

/**
 * The route graphs of the solution, loaded with its data, for offline routing.
 */
public class MPRoutingProvider {
    private static GraphCollection graphCollection;

    static boolean hasGraph() {
        return graphCollection != null;
    }

    static void setGraphCollection(GraphCollection graphs) {
        graphCollection = graphs;
    }
}
