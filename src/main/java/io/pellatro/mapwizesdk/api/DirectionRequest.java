/*
 * Holds the settings of one route request: travel mode, a start point, target points, waypoints
 * and flags for alternatives, waypoint optimisation and tolls. Callers fill it through setters and
 * read it back through getters.
 */
package io.pellatro.mapwizesdk.api;

import java.util.List;

class DirectionRequest {

    private DirectionMode directionMode;
    private DirectionPointWrapper from;
    private List<DirectionPointWrapper> to;
    private List<DirectionPointWrapper> waypoints;
    private boolean showAlternatives;
    private boolean waypointOptimize;
    /**
     * Boxed, so null can mean no toll preference, unlike the primitive flags that default to
     * false.
     */
    private Boolean avoidTolls;

    DirectionRequest() {}

    DirectionMode getDirectionMode() {
        return directionMode;
    }

    void setDirectionMode(DirectionMode directionMode) {
        this.directionMode = directionMode;
    }

    void setFrom(DirectionPointWrapper from) {
        this.from = from;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list are visible here.
     */
    void setTo(List<DirectionPointWrapper> to) {
        this.to = to;
    }

    DirectionPointWrapper getFrom() {
        return from;
    }

    List<DirectionPointWrapper> getTo() {
        return to;
    }

    List<DirectionPointWrapper> getWaypoints() {
        return waypoints;
    }

    public Boolean getAvoidTolls() {
        return avoidTolls;
    }

    boolean isShowAlternatives() {
        return showAlternatives;
    }

    boolean isWaypointOptimize() {
        return waypointOptimize;
    }

    @Override
    public String toString() {
        return "DirectionRequestObject{" +
                "from=" + from +
                ", to=" + to +
                ", waypoints=" + waypoints +
                ", directionMode=" + directionMode +
                ", isWaypointOptimize=" + waypointOptimize +
                '}';
    }
}
