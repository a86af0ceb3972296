package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Route model.
 * Provides a list of RouteLeg with Start and End points for each leg.
 */
@SuppressWarnings("unused")
public class Route implements MPModelBase {
//region Model attribute keys

    @SerializedName("legs")
    private final List<RouteLeg> legs;

    @SerializedName("overview_polyline")
    private RoutePolyline overview_polyline;

    @SerializedName("bounds")
    private Object bounds;

    @SerializedName("copyrights")
    private String copyrights;

    @SerializedName("summary")
    private String summary;

    @SerializedName("warnings")
    private String[] warnings;

    @SerializedName("restrictions")
    String[] restrictions;

    @SerializedName("waypoint_order")
    private int[] waypoint_order;

    Route(List<RouteLeg> legsList) {
        legs = legsList;
    }

    /**
     * Get a segment-path record for the path segment that is the nearest, to a given point.
     * The <code>RouteSegmentPath</code> record contains the nearest segment's leg and step indices,
     * together with the calculated "projection" (a <code>LatLng</code> point representing the nearest
     * point on the segment).
     *
     * @param point  The lookup point
     * @param zIndex Floor identification (zIndex)
     *
     * @return A record containing information about a route path segment.
     * Hint: see also the documentation for RouteSegmentPath
     */
    public RouteSegmentPath findNearestSegmentPathFromPoint(Point point, int zIndex) {

        // Stays at leg -1, step -1 with a null projection when legs is empty, no step matches
        // zIndex, or every geometry has fewer than two coordinates.
        RouteSegmentPath result = new RouteSegmentPath();
        double smallestDistance = Double.MAX_VALUE; // Arbitrary initial big distance

        // Loop through legs
        for (int l = 0; l < legs.size(); l++) {

            RouteLeg leg = legs.get(l);

            // Loop through each leg's steps
            for (int s = 0; s < leg.getSteps().size(); s++) {

                RouteStep step = leg.getSteps().get(s);

                // Only look at steps on the passed z-level
                if (step.getEndLocation().getZIndex() != zIndex)
                    continue;

                final List<RouteCoordinate> geometry = step.getGeometry();

                // Starts at 1 because each segment joins coordinate p-1 to p, so a step with zero
                // or one coordinate adds no segment.
                for (int p = 1; p < geometry.size(); p++) {

                    LatLng previous = geometry.get(p - 1).getLatLng();
                    LatLng current = geometry.get(p).getLatLng();

                    // Project the point onto the segment and measure the distance to it
                    LatLng snapped = LatLngProjection.nearestPointOnSegment(point.getLatLng(), previous, current);
                    // The distance is measured to the projected point, not to a vertex, so a point
                    // beside the middle of a long segment still counts as near.
                    double d = SphericalUtil.distanceTo(point.getLatLng(), snapped);

                    // Hint: Note that RouteSegmentPath record only supports one leg/step index pair
                    if (d < smallestDistance) {

                        result.leg = l;
                        result.projection = snapped;

                        // For a QuadaRix leg the step index is never written here, so it can
                        // keep a step from an earlier non-QuadaRix leg, or stay at -1.
                        if (!leg.isQuadaRix())
                            result.step = s;

                        // Strict "<" keeps the first leg and step found at the minimum distance; a
                        // tie below only moves the projection.
                        smallestDistance = d;

                    } else if (d == smallestDistance) {   // Segments at the same distance (overlapping) - the later one's projection is used

                        // Leg and step stay as they were, so on a tie the projection can lie on a
                        // different segment than the indices point to.
                        result.projection = snapped;
                    }
                }
            }
        }

        return result;
    }

//endregion

//region Public methods

    /**
     * @return a Json mapped Bounds object
     */
    public Object getBounds() {
        return bounds;
    }

    /**
     * Returns an List of RouteStep objects from all the legs
     */
    public List<RouteStep> getCollapsedSteps() {
        // Sizes the list up front so addAll does not grow it again while copying; steps keep leg
        // order, then step order.
        int totSize = 0;
        for (RouteLeg leg : legs)
            totSize += leg.getSteps().size();

        List<RouteStep> steps = new ArrayList<>(totSize);
        for (RouteLeg leg : legs)
            steps.addAll(leg.getSteps());

        return steps;
    }

    /**
     * Get copyright text, if any.
     * @return A String contains short description for the copyright label
     */
    public String getCopyrights() {
        return copyrights;
    }

    /**
     * Sums distances of each leg and returns the complete distance of this <code>Route</code> in meters.
     *
     * @return The complete distance of this <code>Route</code> in meters.
     */
    public int getDistance() {
        int total = 0;

        // Each leg distance is a float that is dropped to whole metres after adding, for example
        // 10.6 + 20.7 gives 31, not 32.
        for (RouteLeg leg : legs)
            total += leg.getDistance();

        return total;
    }

    /**
     * Sums durations of each leg and returns the complete duration of this <code>Route</code> in seconds.
     *
     * @return The complete duration of this <code>Route</code> in seconds.
     */
    public int getDuration() {
        int total = 0;

        // The same float-to-int narrowing happens for the duration, in seconds.
        for (RouteLeg leg : legs)
            total += leg.getDuration();

        return total;
    }

    public List<RouteLeg> getLegs() {
        // Returns the live list, not a copy, so changes made by a caller show up in every method
        // of this Route.
        return legs;
    }

    /**
     * Get the overview polyline of this route
     *
     * @return The overview <code>RoutePolyline</code>, or 'null' if not set
     */
    public RoutePolyline getOverviewPolyline() {
        return overview_polyline;
    }

    public String[] getRestrictions() {
        return restrictions;
    }

    /**
     * Get short summary of the Route
     * @return Short description of the Route, as human readable text
     */
    public String getSummary() {
        return summary;
    }

    public String[] getWarnings() {
        return warnings;
    }

    public int[] getWaypoint_order() {
        return waypoint_order;
    }
//endregion
}
