package io.pellatro.mapwizesdk.api;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * The Direction calculator that computes the path between two points.
 */
class DirectionCalculator {

    /**
     * Sums the haversine distance of each consecutive pair of path points, so a path of zero or
     * one point gives 0.
     */
    private static double calculatePathLength(Route route) {
        double pathLength = 0;
        for (int i = 0; i < route.getPath().size() - 1; i++) {
            pathLength += GraphUtils.haversineDistance(new LatLng(route.getPath().get(i).getLatitude(), route.getPath().get(i).getLongitude()),
                    new LatLng(route.getPath().get(i+1).getLatitude(), route.getPath().get(i+1).getLongitude())
            );
        }
        return pathLength;
    }

    /**
     * Splits the vertex path into one Route per run of consecutive vertices on the same floor,
     * then fills distances, bounds and start/end links. Expects a non-empty path, since
     * path.get(0) is read directly.
     */
    private static Direction buildDirection(DirectionPointWrapper from, DirectionPointWrapper to, List<OlVertex> path, Graph graph) {

        Direction direction = new Direction();

        direction.from = from;
        direction.to = to;
        direction.distance = 0.0;
        // The first vertex's distance is used as the whole travel time of the direction.
        direction.traveltime = path.get(0).getDistance();
        direction.routes = new ArrayList<>();

        Route route = new Route();
        route.floor = path.get(0).getFloor();
        route.timeToEnd = path.get(0).getDistance();
        route.path = new ArrayList<>();
        List<OlVertex> currentPath = new ArrayList<OlVertex>();
        for (int i = 0; i < path.size(); i++) {
            OlVertex olVertex = path.get(i);
            // A vertex with no floor (a start or end point given without one) joins the run it
            // is in, and a run that has no floor yet takes the first one met.
            if (route.floor == null) {
                route.floor = olVertex.getFloor();
            }
            if (olVertex.getFloor() == null || olVertex.getFloor().equals(route.floor)) {
                route.path.add(olVertex.getLatLng());
                currentPath.add(olVertex);
            } else {
                // Compute route timetravel :
                route.traveltime = 0.0;
                for (int k = 0; k < currentPath.size() - 1; k++) {
                    OlVertex one = currentPath.get(k);
                    OlVertex two = currentPath.get(k + 1);
                    PathEdge edge = findEdge(graph, one, two);
                    if (edge != null) {
                        route.traveltime += edge.cost;
                    }
                }
                currentPath = new ArrayList<>();
                // The vertex that changes floor starts the next run, so it is counted in the new
                // route's travel time, not the old one's.
                currentPath.add(olVertex);
                // End Compute route timetravel :
                route.connectorTypeTo = olVertex.getConnector().getType();
                direction.routes.add(route);
                route = new Route();
                route.floor = olVertex.getFloor();
                route.timeToEnd = path.get(i).getDistance();
                route.path = new ArrayList<>();
                route.path.add(olVertex.getLatLng());

                route.connectorTypeFrom = olVertex.getConnector().getType();

            }
        }
        // Compute route timetravel :
        route.traveltime = 0.0;
        for(int k=0; k< currentPath.size() - 1; k++) {
            OlVertex one = currentPath.get(k);
            OlVertex two = currentPath.get(k+1);
            PathEdge edge = findEdge(graph, one, two);
            if (edge != null) {
                route.traveltime += edge.cost;
            }
        }
        // End Compute route timetravel :
        direction.routes.add(route);

        LatLngBounds.Builder toDirectionBoubound = new LatLngBounds.Builder();

        // Walks the routes in reverse. Each route gets its own bounds, and all routes feed the
        // overall bounds.
        for (int i = direction.routes.size() - 1; i >= 0; i--) {
            Route currentRoute = direction.routes.get(i);
            currentRoute.distance = calculatePathLength(currentRoute);
            direction.distance += currentRoute.distance;
            toDirectionBoubound.includes(currentRoute.getPath());
            currentRoute.bounds = new LatLngBounds.Builder().includes(currentRoute.getPath()).build();
        }
        direction.bounds = toDirectionBoubound.build();

        // First and last routes are flagged before the size checks. With a single route, that
        // route is both start and end and has no from or to floor.
        direction.routes.get(0).isStart = true;
        direction.routes.get(0).fromFloor = null;
        direction.routes.get(direction.routes.size() - 1).isEnd = true;
        direction.routes.get(direction.routes.size() - 1).toFloor = null;
        // With three or more routes, every neighbouring pair is linked by floor. Middle routes end
        // up with both flags false.
        if (direction.routes.size() > 2) {
            direction.routes.get(0).isEnd = false;
            direction.routes.get(direction.routes.size() - 1).isStart = false;
            for (int i = 1; i < direction.routes.size(); i++) {
                direction.routes.get(i - 1).toFloor = direction.routes.get(i).floor;
                direction.routes.get(i).fromFloor = direction.routes.get(i - 1).floor;
                if (i != direction.routes.size() - 1) {
                    direction.routes.get(i).isEnd = false;
                }
                direction.routes.get(i).isStart = false;
            }
        } else if (direction.routes.size() == 2) {
            direction.routes.get(0).isEnd = false;
            direction.routes.get(0).toFloor = direction.routes.get(direction.routes.size() - 1).floor;
            direction.routes.get(direction.routes.size() - 1).isStart = false;
            direction.routes.get(direction.routes.size() - 1).fromFloor = direction.routes.get(0).floor;
        }
        direction.subdirections = new ArrayList<>();
        return direction;
    }

    /**
     * Utility function to calculate the direction between 2 points.
     *
     * @param localDatabase The localDatabase used to compute the direction
     * @param from The origin of your direction
     * @param to The destination of your direction
     * @param directionMode The mode that will be used to compute the direction
     * @return Direction The computed direction between the two points, or null if none can be computed
     */
    static Direction getDirection(LocalDatabase localDatabase, HasLocation from, HasLocation to, DirectionMode directionMode) throws JSONException {
        // Both ends are resolved first. Any end that cannot be resolved makes the whole direction
        // null.
        DirectionPointWrapper fromPoint = resolvePlace(localDatabase, from);
        DirectionPointWrapper toPoint = resolvePlace(localDatabase, to);

        if (fromPoint == null || toPoint == null) {
            return null;
        }

        // The venue comes from the origin, or from the destination when the origin has none.
        String venueId = fromPoint.getVenueId();
        if (venueId == null) {
            venueId = toPoint.getVenueId();
        }
        if (venueId == null) {
            return null;
        }

        GraphData directionGraph = localDatabase.getDirectionGraph(venueId);
        if (directionGraph == null) {
            return null;
        }
        Graph graph = GraphUtils.buildGraph(directionGraph, directionMode);

        // The origin is checked for coordinates only after the graph is built, so that work is
        // wasted when this returns null.
        if (fromPoint.getLatitude() == null || fromPoint.getLongitude() == null) {
            return null;
        }

        GeoPoint fromGeoPoint = new GeoPoint(fromPoint.getLatitude(), fromPoint.getLongitude(), fromPoint.getFloor());


        List<OlVertex> finalList;
        // A place-list destination routes to the closest place in the list. A place that cannot be
        // resolved to coordinates is skipped; with none left, no direction is returned.
        if (toPoint.getPlaceListId() != null) {
            List<Place> places = localDatabase.getPlacesOfPlaceList(toPoint.getPlaceListId());
            List<GeoPoint> toGeoPoints = new ArrayList<>();
            for (Place place2 : places) {
                DirectionPointWrapper wrapper = resolvePlace(localDatabase, place2);
                if (wrapper != null && wrapper.getLatitude() != null && wrapper.getLongitude() != null) {
                    toGeoPoints.add(new GeoPoint(wrapper.getLatitude(), wrapper.getLongitude(), wrapper.getFloor()));
                }
            }
            if (toGeoPoints.isEmpty()) {
                return null;
            }
            finalList = findPathThroughAll(graph, fromGeoPoint, toGeoPoints);
        } else {
            if (toPoint.getLatitude() == null || toPoint.getLongitude() == null) {
                return null;
            }
            GeoPoint toGeoPoint = new GeoPoint(toPoint.getLatitude() , toPoint.getLongitude(), toPoint.getFloor());
            finalList = findPathBetween(graph, fromGeoPoint, toGeoPoint);
        }

        if (finalList == null || finalList.size() == 0) {
            return null;
        }

        return buildDirection(fromPoint, toPoint, finalList, graph);

    }

    /**
     * Resolution order: explicit coordinates, then a place's entrance (or its marker when
     * there is no entrance), then a bare place-list id. Anything else gives null.
     */
    private static DirectionPointWrapper resolvePlace(LocalDatabase localDatabase, HasLocation hasLocation) {
        DirectionPointWrapper point = hasLocation.getLocation();
        if (point.getLatitude() != null && point.getLongitude() != null) {
            return point;
        }

        if (point.getPlaceId() != null) {
            Place place = localDatabase.getPlaceById(point.getPlaceId());
            if (place == null) {
                return null;
            }
            if (place.getEntrance() != null) {
                return new DirectionPointWrapper.DirectionPointWrapperBuilder()
                        .setLatitude(place.getEntrance().getLatitude())
                        .setLongitude(place.getEntrance().getLongitude())
                        .setFloor(place.getFloor())
                        .setPlaceId(place.getPlaceId())
                        .setVenueId(place.getVenueId())
                        .build();
            } else if (place.getMarkerCoordinate() != null) {
                // A place with neither an entrance nor a marker gives null below.
                return new DirectionPointWrapper.DirectionPointWrapperBuilder()
                        .setLatitude(place.getMarkerCoordinate().getLatitude())
                        .setLongitude(place.getMarkerCoordinate().getLongitude())
                        .setFloor(place.getFloor())
                        .setPlaceId(place.getPlaceId())
                        .setVenueId(place.getVenueId())
                        .build();
            }
        }

        if (point.getPlaceListId() != null) {
            return point;
        }
        return null;
    }

    /**
     * Matches vertices by identity and by direction, so a reversed edge or an equal-but-distinct
     * vertex is not found. The edge list is scanned linearly.
     */
    private static PathEdge findEdge(Graph graph, OlVertex source, OlVertex destination) {
        for (PathEdge edge : graph.edges) {
            if (edge.source == source && edge.destination == destination) {
                return edge;
            }
        }
        return null;
    }

    /**
     * Calculate the shortest path from one origin point to one destination point.
     *
     * @param graph the graph in which we'll search the shortest path
     * @param fromGeoPoint the starting point of the direction
     * @param toGeoPoint the destination of the direction
     */

    private static List<OlVertex> findPathBetween(Graph graph, GeoPoint fromGeoPoint, GeoPoint toGeoPoint) {
        // The temporary endpoint vertices are inserted into the graph passed in, so that graph is
        // changed by each call.
        OlVertex newC = new OlVertex("from", null, fromGeoPoint, fromGeoPoint.getFloor(),true);
        OlVertex newD = new OlVertex("to", null, toGeoPoint, toGeoPoint.getFloor(),true);

        GraphUtils.insertPoint(graph, newC);
        GraphUtils.insertPoint(graph, newD);

        Dijkstra pathFinder = new Dijkstra(graph);
        pathFinder.computeFrom(newC);
        return pathFinder.buildPath(newD);
    }

    /**
     * Calculate the shortest path from one point to several points.
     *
     * @param graph the graph in which we'll search the shortest path
     * @param fromGeoPoint the starting point of the direction
     * @param toGeoPoints the list of candidate destination points
     *
     */
    private static List<OlVertex> findPathThroughAll(Graph graph, GeoPoint fromGeoPoint, List<GeoPoint> toGeoPoints) {
        OlVertex newC = new OlVertex("from", null, fromGeoPoint, fromGeoPoint.getFloor(), true);

        GraphUtils.insertPoint(graph, newC);

        List<OlVertex> waypoints = new ArrayList<>();
        // Each candidate destination is inserted as its own "to" vertex. The path finder chooses
        // among them.
        for (GeoPoint geoPoint : toGeoPoints) {
            OlVertex waypoint = new OlVertex("to", null, geoPoint, geoPoint.getFloor(),true);
            GraphUtils.insertPoint(graph, waypoint);
            waypoints.add(waypoint);
        }

        Dijkstra pathFinder = new Dijkstra(graph);
        pathFinder.computeFrom(newC);
        return pathFinder.pathFromClosest(waypoints);
    }

}
