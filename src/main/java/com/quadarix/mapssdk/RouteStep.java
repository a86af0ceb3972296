package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One step of a route leg: the way from its start to its end location along its geometry, with
 * its distance, duration, travel mode, maneuver, highway kind and abutters. Steps from an outdoor
 * directions service carry their geometry as an encoded polyline.
 */
public class RouteStep implements MPModelBase {
    @SerializedName("distance")
    private RouteProperty distance;
    @SerializedName("duration")
    private RouteProperty duration;
    @SerializedName("start_location")
    private RouteCoordinate startLocation;
    @SerializedName("end_location")
    private RouteCoordinate endLocation;
    @SerializedName("geometry")
    private List<RouteCoordinate> geometry;
    @SerializedName("polyline")
    private EncodedPolyline polyline;
    @SerializedName("travel_mode")
    private String travelMode;
    @SerializedName("maneuver")
    private String maneuver;
    @SerializedName("highway")
    private String highway;
    @SerializedName("abutters")
    private String abutters;

    static final class EncodedPolyline {
        @SerializedName("points")
        String points;
    }

    /** The first point of the geometry. */
    public Point getStartPoint() {
        return toPoint(geometry != null && !geometry.isEmpty() ? geometry.get(0) : startLocation);
    }

    /** The last point of the geometry. */
    public Point getEndPoint() {
        return toPoint(geometry != null && !geometry.isEmpty() ? geometry.get(geometry.size() - 1) : endLocation);
    }

    private static Point toPoint(RouteCoordinate c) {
        return c != null ? new Point(c.latitude, c.longitude, c.getZIndex()) : null;
    }

    /** The start location given with the step, else the start of its geometry. */
    public RouteCoordinate getStartLocation() {
        return startLocation != null || geometry == null || geometry.isEmpty() ? startLocation : geometry.get(0);
    }

    /** Distance in meters. */
    public float getDistance() {
        return distance != null ? distance.getValue() : 0;
    }

    /** Duration in seconds. */
    public float getDuration() {
        return duration != null ? duration.getValue() : 0;
    }

    /** The end location given with the step, else the end of its geometry. */
    public RouteCoordinate getEndLocation() {
        return endLocation != null || geometry == null || geometry.isEmpty() ? endLocation : geometry.get(geometry.size() - 1);
    }

    public List<RouteCoordinate> getGeometry() {
        return geometry;
    }

    /** The geometry as map coordinates. */
    public List<LatLng> getLatLngs() {
        List<LatLng> latLngs = new ArrayList<>();
        if (geometry != null) {
            for (RouteCoordinate coordinate : geometry) {
                latLngs.add(coordinate.getLatLng());
            }
        }
        return latLngs;
    }

    /** The geometry as points with their z-index. */
    public List<Point> getPoints() {
        List<Point> points = new ArrayList<>();
        if (geometry != null) {
            for (RouteCoordinate coordinate : geometry) {
                points.add(new Point(coordinate.getLat(), coordinate.getLng(), coordinate.getZIndex()));
            }
        }
        return points;
    }

    public String getManeuver() {
        return maneuver;
    }

    public String getHighway() {
        return highway;
    }

    public String getAbutters() {
        return abutters;
    }

    void setStartLocation(RouteCoordinate startLocation) {
        this.startLocation = startLocation;
    }

    void setEndLocation(RouteCoordinate endLocation) {
        this.endLocation = endLocation;
    }

    void setGeometry(List<RouteCoordinate> geometry) {
        this.geometry = geometry;
    }

    void addGeometry(RouteCoordinate coordinate) {
        if (geometry == null) {
            geometry = new ArrayList<>();
        }
        geometry.add(coordinate);
    }

    /** Replaces the geometry by the points of the encoded polyline, on the start location's floor. */
    void replaceGeometryWithPolyline() {
        if (polyline == null || polyline.points == null) {
            return;
        }
        double zIndex = startLocation != null ? startLocation.getZIndex() : 0;
        List<RouteCoordinate> decoded = new ArrayList<>();
        for (LatLng latLng : PolyUtil.decodeAsArray(polyline.points)) {
            decoded.add(new RouteCoordinate(latLng.latitude, latLng.longitude, zIndex));
        }
        geometry = decoded;
    }

    void setDistanceProperty(RouteProperty distance) {
        this.distance = distance;
    }

    void setDurationProperty(RouteProperty duration) {
        this.duration = duration;
    }

    void setTravelMode(String travelMode) {
        this.travelMode = travelMode;
    }

    void setManeuver(String maneuver) {
        this.maneuver = maneuver;
    }

    void setHighway(String highway) {
        this.highway = highway;
    }

    void setAbutters(String abutters) {
        this.abutters = abutters;
    }
}
