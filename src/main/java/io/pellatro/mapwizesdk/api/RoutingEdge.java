/*
 * Holds one directed link between two vertices as loaded for routing, with a weight and, for each
 * mode, a duration and an average speed. GraphData keeps lists of these edges, and
 * GraphUtils.buildGraph reads them to make the PathEdge objects for one mode.
 */
package io.pellatro.mapwizesdk.api;

import java.util.Map;

/**
 * The internal representation of a routing edge between two vertices, with its
 * penalty and its durations and average speeds by mode.
 */
class RoutingEdge {

    private OlVertex source;
    private OlVertex destination;
    private double weight;
    /**
     * Keyed by a mode string, and a mode with no entry gives null from get.
     */
    private Map<String, Double> durationByMode;
    private Map<String, Double> averageSpeedByMode;

    public RoutingEdge(OlVertex source, OlVertex destination, double weight, Map<String, Double> durationByMode, Map<String, Double> averageSpeedByMode) {
        this.source = source;
        this.destination = destination;
        this.weight = weight;
        this.durationByMode = durationByMode;
        this.averageSpeedByMode = averageSpeedByMode;
    }

    Map<String, Double> getAverageSpeedByMode() {
        return averageSpeedByMode;
    }

    OlVertex getDestination() {
        return destination;
    }

    Map<String, Double> getDurationByMode() {
        return durationByMode;
    }

    OlVertex getSource() {
        return source;
    }

    @Override
    public String toString() {
        // The weight is printed under the label penalty.
        return "OLEdge{" +
                "source=" + source +
                ", destination=" + destination +
                ", penalty=" + weight +
                ", durationByMode=" + durationByMode +
                ", averageSpeedByMode=" + averageSpeedByMode +
                '}';
    }
}
