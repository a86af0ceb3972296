package com.quadarix.mapssdk;

/**
 * The last route result of a DirectionsProvider, with the query that produced it.
 */
final class CachedRoute {
    final RouteResult routeResult;
    final Point from;
    final Point to;
    final long timestamp;
    final String travelMode;
    final String graphId;

    CachedRoute(RouteResult routeResult, Point from, Point to, long timestamp, String travelMode, String graphId) {
        this.routeResult = routeResult;
        this.from = from;
        this.to = to;
        this.timestamp = timestamp;
        this.travelMode = travelMode;
        this.graphId = graphId;
    }
}
