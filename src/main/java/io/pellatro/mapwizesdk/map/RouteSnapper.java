/*
 * Moves a location fix onto the closest point of the tracker's route network and records the route
 * path up to that point. snapToNearestRoute keeps the routes on the fix's floor, projects the fix
 * onto every segment with nearestPointOnSegment, and picks the projection with the smallest
 * haversineDistance. It then updates the tracker's shared state: collectPathsUntil is called,
 * points becomes the winning segment, and pathsByFloor maps the winning route to its path cut at
 * the snapped point. With no segments the fix is returned unchanged and the tracker is left
 * untouched.
 */
package io.pellatro.mapwizesdk.map;

import com.mapbox.mapboxsdk.geometry.LatLng;

import io.pellatro.mapwizesdk.api.Direction;
import io.pellatro.mapwizesdk.api.Route;
import location.LocationFix;

import java.util.ArrayList;
import java.util.List;

class RouteSnapper {

    /**
     * Great-circle distance in metres between two points given in degrees.
     */
    private static double haversineDistance(LatLng start, LatLng end) {
        // Example: two points 0.001 degree of latitude apart give c of about 1.745e-5 radians,
        // which is a distance of about 111.4 m.
        double earthR = 6.381e6;
        double lat1 = start.getLatitude() * Math.PI/180;
        double lat2 = end.getLatitude() * Math.PI/180;
        double deltaLat =  (end.getLatitude() - start.getLatitude()) * Math.PI/180;
        double deltaLng = (end.getLongitude() - start.getLongitude()) * Math.PI/180;

        double sdlat = Math.sin(deltaLat/2);
        double sdlng = Math.sin(deltaLng/2);
        double a =  sdlat * sdlat + (Math.cos(lat1)*Math.cos(lat2)) * sdlng * sdlng;
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1-a));
        return earthR * c;
    }

    /**
     * u is the dot product of (pt minus start) with the segment, divided by the squared length and
     * clamped to [0, 1], and the point at u is mapped back to degrees. Example on the equator from
     * lng 0 to lng 2: pt (1, 1) gives u = 2/4 = 0.5 and snaps to (0, 1), while pt (1, 3) gives u =
     * 1.5, which is clamped to 1 and snaps to (0, 2). A zero-length segment gives u = 0, so the
     * start point is returned.
     */
    private static SnappedPoint nearestPointOnSegment(LatLng pt, List<LatLng> ptsOnSegment) {

        // Project the point on the segment, longitudes scaled by the cosine of the start latitude
        SnappedPoint lineIntersection = null;
        LatLng lineStart = ptsOnSegment.get(0);
        LatLng lineEnd = ptsOnSegment.get(1);
        double xDelta = (lineEnd.getLongitude() - lineStart.getLongitude()) * Math.cos(lineStart.getLatitude()*Math.PI/180);
        double yDelta = lineEnd.getLatitude() - lineStart.getLatitude();
        double lengthSquared = xDelta * xDelta + yDelta * yDelta;
        double u = lengthSquared == 0 ? 0 : ((pt.getLongitude() - lineStart.getLongitude()) * Math.cos(lineStart.getLatitude()*Math.PI/180) * xDelta + (pt.getLatitude() - lineStart.getLatitude()) * yDelta) /
                lengthSquared;

        if (u > 1) { u = 1;}
        if (u < 0) { u = 0;}

        xDelta = xDelta * u;
        yDelta = yDelta * u;

        double projectedLng = lineStart.getLongitude() + xDelta / Math.cos(lineStart.getLatitude()*Math.PI/180);
        double projectedLat = lineStart.getLatitude() + yDelta;
        lineIntersection = new SnappedPoint(projectedLat, projectedLng, u);
        return lineIntersection;
    }

    /**
     * A LatLng subtype, so snapped points can be measured by haversineDistance and stored in route
     * paths.
     */
    static class SnappedPoint extends LatLng {
        SnappedPoint(double latitude, double longitude, double percentageAlongSegment) {
            super(latitude, longitude);
        }
    }

    /**
     * Pairs a projection with its route and with the two-point segment it lies on.
     */
    static class SnapCandidate {
        Route feature;
        List<LatLng> segment;
        SnappedPoint snappedPoint;

        SnapCandidate(Route feature, List<LatLng> segment, SnappedPoint point) {
            this.feature = feature;
            this.segment = segment;
            this.snappedPoint = point;
        }
    }

    static LocationFix snapToNearestRoute(RouteDistanceTracker tracker, LocationFix originalLocation) {
        Direction network = tracker.network;
        LatLng center = new LatLng(originalLocation.getLatitude(), originalLocation.getLongitude());
        List<Route> finalFeatures = new ArrayList<>();

        for (Route routeFeature : network.getRoutes()) {
            // Routes without a floor are kept for every floor; any other route must equal the
            // fix's floor.
            if (routeFeature.getFloor()!= null && !routeFeature.getFloor().equals(originalLocation.getFloor())) {continue;}
            finalFeatures.add(routeFeature);
        }

        // Get the snapped location on all segments of the paths
        List<SnapCandidate> snappedLocationOfNetworkFeatures = new ArrayList<>();

        for (Route routeFeature : finalFeatures) {
            List<LatLng> lineAsPts = routeFeature.getPath();
            // Each pair of consecutive path points is one segment, so a path of n points yields n
            // − 1 candidates and a path of fewer than two points yields none; subList gives views
            // of the route's path.
            for (int i = 0; i < lineAsPts.size() - 1; i++) {
                List<LatLng> ptsOnSegment = lineAsPts.subList(i, i+2);
                RouteSnapper.SnappedPoint location = nearestPointOnSegment(center, ptsOnSegment);
                snappedLocationOfNetworkFeatures.add(new SnapCandidate(routeFeature, ptsOnSegment, location));
            }
        }
        // then determine the distance between original location to all the snapped locations with one more loop
        SnapCandidate leastDistanceFeature = null;
        double shortestDistance = Double.MAX_VALUE;
        // The search is seeded with the first candidate and uses strict <, so on equal distances
        // the earliest route and segment win.
        if (snappedLocationOfNetworkFeatures.size() > 0) {
            leastDistanceFeature = snappedLocationOfNetworkFeatures.get(0);
            shortestDistance = haversineDistance(center, leastDistanceFeature.snappedPoint);
        }

        for (SnapCandidate snappedOrigin: snappedLocationOfNetworkFeatures){
            double distance = haversineDistance(center, snappedOrigin.snappedPoint);
            if (distance < shortestDistance){
                leastDistanceFeature = snappedOrigin;
                shortestDistance =  distance;
            }
        }

        // Keep the path of the nearest route up to the snapped point
        if (leastDistanceFeature != null) {
            tracker.collectPathsUntil(leastDistanceFeature.feature);
            tracker.points = leastDistanceFeature.segment;
            List<LatLng> updatedPath = new ArrayList<>();

            // Copies the route path up to the first point equal to the segment start, then appends
            // the snapped point. Example: path A, B, C, D with winning segment C–D gives A, B, C,
            // snapped. Exact comparison holds because the segment points come from this same path.
            for (LatLng pt : leastDistanceFeature.feature.getPath() ){
                if (pt.getLatitude() == leastDistanceFeature.segment.get(0).getLatitude() && pt.getLongitude() == leastDistanceFeature.segment.get(0).getLongitude()) {
                    updatedPath.add(pt);
                    updatedPath.add(leastDistanceFeature.snappedPoint);
                    break;
                }
                updatedPath.add(pt);
            }
            tracker.pathsByFloor.put(leastDistanceFeature.feature, updatedPath);
        }

        // The returned fix keeps the original floor and time; only the coordinates change.
        return leastDistanceFeature != null ? new LocationFix("Navigation", leastDistanceFeature.snappedPoint.getLatitude(), leastDistanceFeature.snappedPoint.getLongitude(), originalLocation.getFloor(), originalLocation.getTime()) : originalLocation;
    }
}
