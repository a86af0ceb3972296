package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The <code>RouteLeg</code> represents the route leg between the route's start and end points.
 */
@SuppressWarnings("unused")
public class RouteLeg implements MPModelBase {
//region Members

    @SerializedName("steps")
    private List<RouteStep> steps;

    @SerializedName("distance")
    private RouteProperty distance;

    @SerializedName("duration")
    private RouteProperty duration;

    @SerializedName("start_location")
    private RouteCoordinate startLocation;

    @SerializedName("end_location")
    private RouteCoordinate endLocation;

    @SerializedName("arrival_time")
    private RouteProperty arrivalTime;

    @SerializedName("departure_time")
    private RouteProperty departureTime;

    @SerializedName("start_address")
    private String startAddress;

    @SerializedName("end_address")
    private String endAddress;

    // Whether this leg is a QuadaRix leg
    boolean isQuadaRix;


    /**
     * These three caches are filled on first use and cleared only by setSteps. Changing the steps
     * list in place, or changing a step, leaves them out of date.
     */
    private List<RouteCoordinate> cachecRouteCoordinatesList;
    private List<Point> cachedPointList;
    private List<LatLng> cachedLatLngList;

//endregion

    public RouteLeg() {
        super();
        steps = new ArrayList<>();
    }

    /**
     * Copies the values of distance and duration. The start and end come from the first and last
     * steps, not from this leg's location fields. isQuadaRix and the caches are not copied.
     */
    public RouteLeg(RouteLeg other) {
        super();
        distance = new RouteProperty(other.getDistance());
        duration = new RouteProperty(other.getDuration());
        startLocation = other.getStartPoint() != null ? new RouteCoordinate(other.getStartPoint()) : null;
        endLocation = other.getEndPoint() != null ? new RouteCoordinate(other.getEndPoint()) : null;
        arrivalTime = null;
        departureTime = null;
        startAddress = other.getStartAddress();
        endAddress = other.getEndAddress();
        // This is a new list, but it holds the same RouteStep objects as the source leg.
        steps = new ArrayList<>(other.getSteps());
    }

//region Constructors
    public RouteLeg(float distance, float duration, Point start, Point end, List<RouteStep> steps) {
        super();
        this.distance = new RouteProperty(distance);
        this.duration = new RouteProperty(duration);
        this.startLocation = new RouteCoordinate(start);
        this.endLocation = new RouteCoordinate(end);
        this.arrivalTime = null;
        this.departureTime = null;
        // Keeps the caller's list itself, so later changes to it become visible through this leg.
        this.steps = steps;
    }
//endregion

//region Public methods

    /**
     * Get the distance value of this leg.
     *
     * @return The leg distance
     */
    public float getDistance() {
        // Throws a NullPointerException when distance was never set, for example when the JSON has
        // no "distance" field.
        return distance.getValue();
    }

    /**
     * Get the duration value of this leg.
     *
     * @return The total leg duration in seconds
     */
    public float getDuration() {
        return duration.getValue();
    }

    /**
     * Get the end address of this leg.
     *
     * @return The end address for this leg (is a human readable text), or <code>null</code> if not set
     */
    public String getEndAddress() {
        return endAddress;
    }

    /**
     * Get the floor name at the end of this leg
     *
     * @return The floor name of the end location (or of the last step), otherwise an empty string
     */
    public String getEndFloorName() {

        String floorName;

        // endLocation is checked before the steps, so a location that is set wins even when the
        // steps would end on another floor.
        if (endLocation!=null)
            floorName = endLocation.getFloorName();
        else if (steps != null && steps.size() > 0)
            floorName = steps.get(steps.size() - 1).getEndLocation().getFloorName();
        else
            floorName = "";

        return floorName;
    }

    public RouteCoordinate getEndLocation() {
        return endLocation;
    }

    /**
     * Get the geographical end point for this leg Route
     *
     * @return A <code>Point</code> object representing the end of this leg, or <code>null</code> if there are no steps
     */
    public Point getEndPoint() {

        // Throws a NullPointerException when steps is null, which a setSteps(null) call or JSON
        // with no steps can cause.
        if (steps.size() > 0)
            return steps.get(steps.size() - 1).getEndPoint();

        return null;
    }

    /**
     * Get the geographical coordinates for this leg
     *
     * @return An ordered list of <code>RouteCoordinate</code> objects defining this leg
     */
    public List<RouteCoordinate> getGeometry() {

        if (this.cachecRouteCoordinatesList==null) {

            this.cachecRouteCoordinatesList = new ArrayList<>();

            // Null steps and null step geometries are skipped here. getLatLngs and getPoints do
            // not skip them.
            for (RouteStep step : steps) {

                if (step!=null) {

                    List<RouteCoordinate> list = step.getGeometry();

                    if (list!=null)
                        this.cachecRouteCoordinatesList.addAll(list);
                }
            }
        }

        return this.cachecRouteCoordinatesList;
    }

    public List<LatLng> getLatLngs() {

        if (null == this.cachedLatLngList) {

            // The capacity is only a first guess; each step usually adds more than one LatLng.
            this.cachedLatLngList = new ArrayList<>(steps.size());

            for (RouteStep step : steps)
                this.cachedLatLngList.addAll(step.getLatLngs());
        }

        return this.cachedLatLngList;
    }

    /**
     * Get a list of geographical coordinates for this leg in the QuadaRix model (Point)
     */
    public List<Point> getPoints() {
        if (null == this.cachedPointList) {
            this.cachedPointList = new ArrayList<>();

            for (RouteStep step : steps) {
                this.cachedPointList.addAll(step.getPoints());
            }
        }

        return this.cachedPointList;
    }

    /**
     * Get the start address of this leg.
     *
     * @return The start address for this leg (is a human readable text), or <code>null</code> if not set
     */
    public String getStartAddress() {
        return startAddress;
    }

    /**
     * Get the floor name at the start of this leg
     *
     * @return The floor name of the start location (or of the first step), otherwise an empty string
     */
    public String getStartFloorName() {

        String floorName;

        if (startLocation!=null)
            floorName = startLocation.getFloorName();
        else if (steps != null && steps.size() > 0)
            floorName = steps.get(0).getStartLocation().getFloorName();
        else
            floorName = "";

        return floorName;
    }

    public RouteCoordinate getStartLocation() {
        return startLocation;
    }

    /**
     * Get the geographical start point for this leg Route
     *
     * @return A <code>Point</code> object representing the start of this leg, or <code>null</code> if there are no steps
     */
    public Point getStartPoint() {

        if (steps.size() > 0)
            return steps.get(0).getStartPoint();

        return null;
    }

    /**
     * Get the steps of this leg.
     *
     * @return An ordered list of <code>RouteStep</code>
     */
    public List<RouteStep> getSteps() {
        return steps;
    }

    /**
     * @return 'true' if this leg is a QuadaRix leg, otherwise 'false'
     */
    public boolean isQuadaRix() {
        return this.isQuadaRix;
    }

    public void setDistance(RouteProperty distance) {
        this.distance = distance;
    }

    public void setDuration(RouteProperty duration) {
        this.duration = duration;
    }

    public void setSteps(List<RouteStep> steps) {
        this.steps = steps;
        this.cachecRouteCoordinatesList = null;
        this.cachedPointList = null;
        this.cachedLatLngList = null;
    }


//endregion
}
