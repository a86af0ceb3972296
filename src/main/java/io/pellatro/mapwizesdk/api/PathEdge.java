package io.pellatro.mapwizesdk.api;

/**
 * The internal representation of an edge of the graph used by the path finder,
 * with its cost and duration.
 */
class PathEdge {

    OlVertex source;
    OlVertex destination;
    double cost;
    double duration;

    /**
     * The averageSpeed argument is ignored, and weight is stored as the cost.
     */
    PathEdge(OlVertex source, OlVertex destination, double weight, double duration, double averageSpeed) {
        this.source = source;
        this.destination = destination;
        this.cost = weight;
        this.duration = duration;
    }

    /**
     * True only when both ends are on the given floor. Comparing boxed floors throws on a null
     * floor.
     */
    boolean isOnFloor(Double iFloor) {
        return source.getFloor().equals(iFloor) && destination.getFloor().equals(iFloor);
    }
}
