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
     * True only when both ends are on the given floor. An end with a null floor never matches.
     */
    boolean isOnFloor(Double iFloor) {
        return source.getFloor() != null && source.getFloor().equals(iFloor)
                && destination.getFloor() != null && destination.getFloor().equals(iFloor);
    }
}
