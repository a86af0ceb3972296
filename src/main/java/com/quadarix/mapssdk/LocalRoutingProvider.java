/*
 * Finds routes between points: online it hands queries to a remote directions provider, and
 * offline it searches an in-memory graph on a background thread and reports through the same
 * listeners. Setters for settings and listeners pass each value to the remote provider and also
 * keep a local copy, which offline searches read. An offline search snaps both ends onto the
 * nearest graph edges and takes the shortest node path between them. It then replaces the path
 * ends with the projected points, walks consecutive node triples to cut steps at turns or at
 * highway and abutter changes, and finally groups the steps into legs. Optional debug markers for
 * the visited nodes are drawn on the shared static map.
 */
package com.quadarix.mapssdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.quadarix.mapssdk.errors.MIError;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

final class LocalRoutingProvider implements RoutingProviderInternal {

    static final String TAG = "bb";
    private static int counter;

    /**
     * Offline, this mode only decides the assumed speed of straight-line routes; steps built from
     * the graph are always marked as walking.
     */
    private String travelMode = "WALKING";

    public static boolean logEnabled = false;
    /**
     * Gates both addDebugMarker and createDebugBitmap; when false, neither draws anything or
     * touches the map.
     */
    public static boolean debugMarkers = false;
    private OnRouteResultListener routeListener;
    private OnDirectionMatrixResultListener matrixListener;
    private OnDirectionContainsResultListener containsListener;
    /**
     * Debug markers from the most recent offline graph search; findRoute removes and clears them
     * before it adds new ones.
     */
    private List<Marker> markers = new ArrayList<>();

    private String serverKey;
    private List<String> routeRestrictions;

    private DirectionsProvider remoteProvider;
    OfflineGraph offlineGraph;
    /**
     * addDebugMarker adds its markers to this map, so it has to be set whenever debugMarkers is
     * true.
     */
    static GoogleMap map;
    private GraphCollection graph;
    private List<UserRole> userRoles;

    private int dateTime;
    private boolean dateTimeIsDeparture;

    /**
     * The placeholder key text, compared without regard to case, leaves serverKey null, as does a
     * null key; the remote provider is still built with the key as it was passed in.
     */
    LocalRoutingProvider(String quadaRixApiKey, String language){
        serverKey = quadaRixApiKey;
        if(quadaRixApiKey != null) {
            serverKey = quadaRixApiKey.equalsIgnoreCase("InsertYourServerKeyHere") ? null : serverKey;
        }
        routeRestrictions = new ArrayList<>();
        remoteProvider = new DirectionsProvider(quadaRixApiKey, language);
        offlineGraph = new OfflineGraphImpl();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Only takes effect while no graph is held, so the first non-null graph stays in place and
     * later calls are ignored; the same graph is also handed to the offline graph that does the
     * searching.
     */
    void setGraph(GraphCollection graph) {
        if(this.graph == null) {
            this.graph = graph;
            offlineGraph.setGraph(graph);
        }
    }

    @Override
    public void setDateTime(int dateTime, boolean isDeparture) {
        remoteProvider.setDateTime(dateTime, isDeparture);
        this.dateTime = dateTime;
        this.dateTimeIsDeparture = isDeparture;
    }

    @Override
    public void setUserRoles(List<UserRole> roles) {
        remoteProvider.setUserRoles(roles);
        this.userRoles = roles;
    }

    @Override
    public void setOnRouteResultListener(OnRouteResultListener routeResultListener){
        remoteProvider.setOnRouteResultListener(routeResultListener);
        this.routeListener = routeResultListener;
    }

    @Override
    public void setOnContainsResultListener(OnDirectionContainsResultListener containsResultListener) {
        remoteProvider.setOnContainsResultListener(containsResultListener);
        this.containsListener = containsResultListener;
    }

    @Override
    public void setOnDirectionMatrixResultListener(OnDirectionMatrixResultListener directionMatrixResultListener) {
        remoteProvider.setOnDirectionMatrixResultListener(directionMatrixResultListener);
        this.matrixListener = directionMatrixResultListener;
    }

    @Override
    public void setTravelMode(String travelMode) {
        remoteProvider.setTravelMode(travelMode);
        this.travelMode = travelMode;
    }

    @Override
    public String getTravelMode() {
        return this.travelMode;
    }

    /**
     * An unset z index is marked with Integer.MAX_VALUE and is replaced by 0 before an online
     * query. Offline, the search runs on a new thread, so the route listener is called from that
     * thread, not from the caller's.
     */
    @Override
    public void query(Point startPoint, Point endPoint, String floor) {
        if (MPConnectivityUtils.isOnline()) {
            if (startPoint.getZIndex() == Integer.MAX_VALUE) {
                startPoint.setZ(0.0);
            }

            if (endPoint.getZIndex() == Integer.MAX_VALUE) {
                endPoint.setZ(0.0);
            }
            remoteProvider.query(startPoint, endPoint, floor);
        } else {
            ThreadManager.newThread(() -> {
                queryLocal(floor, startPoint, endPoint);
            }).start();
        }
    }

    @Override
    public void queryMultipleDestinations(Point startPoint, List<Point> endPoints) {
        // Nothing is computed here and no listener is called; the only effect is a failed
        // assertion in developer mode.
        if (dbglog.isDeveloperMode()) {
            dbglog.Assert(false, TAG + "Method not implemented");
        }
    }

    @Override
    public void contains(List<Point> latLon) {
        // Offline, a contains check is reported as a null result with a null error, not as a
        // failure.
        if(!MPConnectivityUtils.isOnline()) {
            if(containsListener != null)
                containsListener.onContainsResult(null, null);
        } else {
            remoteProvider.contains(latLon);
        }
    }

    @Override
    public void getMatrix(String transportMode, List<Point> originPoints, List<Point> destinationPoints, String arrivalDepartureTime) {
        // Offline, the matrix listener gets no result and error 3003, and the remote provider is
        // not asked.
        if(!MPConnectivityUtils.isOnline()) {
            if(matrixListener != null)
                matrixListener.onOnDirectionMatrixResult(null, new MIError(3003));
        } else {
            remoteProvider.getMatrix(transportMode, originPoints, destinationPoints, arrivalDepartureTime);
        }
    }

    @Override
    public void getMatrixExternal(List<Point> originPoints, List<Point> destinationPoints) {
        if(!MPConnectivityUtils.isOnline()) {
            if(matrixListener != null)
                matrixListener.onOnDirectionMatrixResult(null, new MIError(3003));
        } else {
            remoteProvider.getMatrixExternal(originPoints, destinationPoints);
        }
    }

    @Override
    public void addRouteRestriction(String restrictionTag) {
        remoteProvider.addRouteRestriction(restrictionTag);
        this.routeRestrictions.add(restrictionTag);
    }

    @Override
    public void clearRouteRestrictions() {
        remoteProvider.clearRouteRestrictions();
        this.routeRestrictions.clear();
    }

    /**
     * Returns null rather than an empty list when no roles are set, so the graph searches receive
     * null in that case.
     */
    private List<String> getUserRoleKeys() {
        List<String> userRoleKeys = null;

        if(userRoles != null && userRoles.size() > 0) {
            userRoleKeys = new ArrayList<>();
            for (UserRole ur: this.userRoles){
                userRoleKeys.add(ur.getKey());
            }
        }

        return userRoleKeys;
    }

    /**
     * With no floor, a two-point straight route is built, but only if a route listener is present.
     * With a floor, the graph search runs in any case, and a null route is reported with error
     * 3005.
     */
    private void queryLocal(String floor, Point startPoint, Point endPoint) {
        Route route = null;
        MIError err = null;

        // Without a floor, fall back to a straight line between the two points
        if(floor == null) {
            List<Point> points = new ArrayList<>(2);
            points.add(startPoint);
            points.add(endPoint);

            if(routeListener != null) {
                route = getStraightRoute(points, travelMode);
                routeListener.onRouteResult(route, err);
            }
        } else {
            route = findRoute(startPoint, endPoint, floor, getUserRoleKeys());
            if(routeListener != null) {
                if(route == null) err = new MIError(3005);
                routeListener.onRouteResult(route, err);
            }
        }
    }

    // Builds a single-step route along the straight line from the first to the last point.
    private static Route getStraightRoute(List<Point> points, String travelMode) {
        // Needs at least two points; only the first and the last are used, and any points in
        // between are ignored.
        if(points.size() < 2) return null;

        Point origin = points.get(0);
        Point destination = points.get(points.size() - 1);
        RouteCoordinate originCoordinate = new RouteCoordinate(origin);
        RouteCoordinate destinationCoordinate = new RouteCoordinate(destination);

        List<RouteCoordinate> geometry = new ArrayList<>(2);
        geometry.add(originCoordinate);
        geometry.add(destinationCoordinate);

        RouteStep step = new RouteStep();
        step.setGeometry(geometry);
        step.setStartLocation(originCoordinate);
        step.setEndLocation(destinationCoordinate);
        step.setTravelMode(travelMode);
        step.setHighway("residential");

        List<RouteStep> steps = new ArrayList<>();
        steps.add(step);

        double distance = origin.distanceTo(destination);
        // Assumed travel speed, used to estimate the duration
        double speed = travelMode.equalsIgnoreCase("WALKING") ? 1.4f : 14.0;

        List<RouteLeg> legs = new ArrayList<>();
        // Duration is distance divided by the assumed speed: for example, 70 units of distance at
        // the walking speed of 1.4 give 50, and at 14 they give 5.
        legs.add(new RouteLeg((float) distance, (float) (distance / speed), origin, destination, steps));
        return new Route(legs);
    }

    /**
     * Returns null when either end can't be snapped to an edge, when no path exists, or when the
     * path's first edge is null. Otherwise the path is changed so that it begins at the start's
     * projection on its nearest edge and ends at the end's projection.
     */
    private Route findRoute(Point start, Point end, String mapLevel, List<String> userRoleKeys) {

        // Find closest edges to start and end
        EdgeData startEdge = offlineGraph.getClosestEdgeToPoint(start, mapLevel, userRoleKeys);
        EdgeData endEdge = offlineGraph.getClosestEdgeToPoint(end, mapLevel, userRoleKeys);

        if(startEdge == null || endEdge == null) {
            return null;
        }

        // Find closest node on closest start and end edge.
        NodeData startNode = startEdge.getClosestNode(start);
        NodeData endNode = endEdge.getClosestNode(end);

        // Query the shortest path between these nodes.
        List<NodeData> nodesPath = offlineGraph.findShortestPathNodesFromNodes(startNode.nodeId, endNode.nodeId, mapLevel, routeRestrictions, userRoleKeys);
        // The step loop below reads edgesPath.get(i) as the segment from node i to node i+1, so
        // every later insert or replace keeps the edge and node lists in step.
        if(null == nodesPath) return null;

        List<EdgeData> edgesPath = offlineGraph.convertPathNodesToEdges(nodesPath);

        // Add real first leg
        LatLng originPoint = offlineGraph.findPointEdgeProjection(start, startEdge);

        RouteCoordinate startRouteCoordinate = new RouteCoordinate();
        startRouteCoordinate.setLat(originPoint.latitude);
        startRouteCoordinate.setLng(originPoint.longitude);
        startRouteCoordinate.setZIndex(startNode.coordinate.getZIndex());
        startRouteCoordinate.setFloorName(startNode.coordinate.getFloorName());
        float distToClosestStartNode = (float) SphericalUtil.distanceTo(originPoint, startNode.coordinate.getLatLng());

        EdgeData eInsert = startEdge;

        if(edgesPath.get(0) == null) return null;

        long startEdgeId = startEdge.edgeId;
        long pathEdgeId = edgesPath.get(0).edgeId;
        // If the path leaves by a different edge, a copy of the start edge is put in front with
        // only the stretch from the projection to the start node, and the projection is put in
        // front as a node. If the path already runs along the start edge, that edge is shortened
        // to the same stretch and the start node is replaced by the projection.
        if (startEdgeId != pathEdgeId) {
            // No edge in common - set start projection edge in as new edgesPath start point.
            eInsert = new EdgeData(startEdge);
            eInsert.distance = distToClosestStartNode;
            edgesPath.add(0, eInsert);

            // A node id of -1 marks a projected point that is not a graph node; it only shows up
            // in debug marker labels.
            NodeData insertNode = new NodeData();
            insertNode.coordinate = startRouteCoordinate;
            insertNode.nodeId = -1;
            nodesPath.add(0, insertNode);
        } else {
            // First edge is in common - set start projection Node in as new edgesPath start point.
            edgesPath.get(0).distance = distToClosestStartNode;
            NodeData insertNode = new NodeData();
            insertNode.coordinate = startRouteCoordinate;
            insertNode.nodeId = -1;
            nodesPath.set(0, insertNode);
        }


        // Add real last leg
        LatLng endPoint = offlineGraph.findPointEdgeProjection(end, endEdge);
        RouteCoordinate endRouteCoordinate = new RouteCoordinate();
        endRouteCoordinate.setLat(endPoint.latitude);
        endRouteCoordinate.setLng(endPoint.longitude);
        endRouteCoordinate.setZIndex(endNode.coordinate.getZIndex());
        endRouteCoordinate.setFloorName(endNode.coordinate.getFloorName());
        float distToClosestEndNode = (float) SphericalUtil.distanceTo(endPoint, endNode.coordinate.getLatLng());

        // Both indices are taken before the end is changed, so in the shared-edge case they point
        // at the existing last edge and node that get replaced.
        int eIdx = edgesPath.size()-1;
        int nIdx = nodesPath.size()-1;
        NodeData lastNode = new NodeData();
        lastNode.coordinate = endRouteCoordinate;
        lastNode.nodeId = -1;

        // Build the last edge and adjust distance (may differ from end-node distance)
        EdgeData lastEdge = new EdgeData(endEdge);
        lastEdge.nodes[0] = endNode;
        lastEdge.nodes[1] = lastNode;
        lastEdge.distance = distToClosestEndNode;

        long endEdgeId = endEdge.edgeId;
        long lastPathEdgeId = edgesPath.get(eIdx).edgeId;
        // Same choice as at the start: append a new edge and node when the path arrives by another
        // edge, otherwise replace the last ones.
        if (endEdgeId != lastPathEdgeId) {
            // No edge in common - set end projection edge as last edgePath point.
            edgesPath.add(lastEdge);
            nodesPath.add(lastNode);
        } else {
            // Last edge is in common - set end  projection edge as last edgePath point.
            edgesPath.set(eIdx, lastEdge);
            nodesPath.set(nIdx, lastNode);
        }

        // Clear previous debug-markers
        if(markers != null) {
            for(Marker m : markers) m.remove();
            markers.clear();
        }

        List<RouteStep> steps = new ArrayList<>();

        // List of all abutters and highways across edges so they can be copied into steps.
        List<String> highways = new ArrayList<>();
        List<String> abutters = new ArrayList<>();

        // The highway and context of each edge are kept at the edge's index, so highways.get(i)
        // describes the segment from node i to node i+1.
        for(int e= 0, len = edgesPath.size(); e<len; e++) {
            highways.add(edgesPath.get(e).highway);
            abutters.add(edgesPath.get(e).context);
        }

        RouteStep currentStep = new RouteStep();
        currentStep.setManeuver("straight");

        float distance = 0;

        // Each pass looks at nodes i, p and pp, with p being the turn point. For three nodes A, B
        // and C joined by edges e0 and e1: A and e0 are added, and if B is a turn the step A–B is
        // closed with e0's distance; then, because pp is the last index, B, e1 and C go into the
        // step that is still open.
        if(nodesPath.size() > 2) {

            for (int i = 0, p = 1, pp = 2; i < nodesPath.size() - 2; i++, p++, pp++) {

                RouteCoordinate startPoint = nodesPath.get(i).coordinate; //i-1
                RouteCoordinate turnPoint = nodesPath.get(p).coordinate;     //i
                RouteCoordinate endPoint2 = nodesPath.get(pp).coordinate;    //i+1

                double initBearing = startPoint.bearing(turnPoint);
                // This is the turn relative to the incoming direction. For example, an incoming
                // bearing of 350 and an outgoing bearing of 10 give -340, which is normalised to
                // 20.
                double finalBearing = turnPoint.bearing(endPoint2) - initBearing;

                // Normalize [0;360]
                if (finalBearing > 360.0) {
                    finalBearing -= 360.0;
                } else if (finalBearing < 0.0) {
                    finalBearing += 360.0;
                }

                String man = Maneuver.getManeuver((float) finalBearing);

                boolean highwayChanged =  !highways.get(i).equalsIgnoreCase(highways.get(p));
                boolean abutterChanged = !abutters.get(i).equalsIgnoreCase(abutters.get(p));

                // add the segment with index i - ends with turn point
                currentStep.addGeometry(startPoint);
                addDebugMarker(startPoint.getLatLng(), "" + (nodesPath.get(i).nodeId));
                distance += edgesPath.get(i).distance;

                // A step is closed at the turn point when the maneuver is anything but straight,
                // or when the highway or abutters change between edge i and the next edge. The
                // step takes edge i's highway and abutters.
                if( !man.equalsIgnoreCase("straight") || highwayChanged || abutterChanged) {
                    // Build step
                    currentStep.addGeometry(turnPoint);
                    addDebugMarker(turnPoint.getLatLng(), "" + (nodesPath.get(p).nodeId));
                    currentStep.setDistanceProperty(new RouteProperty(distance, null, null));
                    // 0.714285714 is about 1/1.4, the same walking speed used for straight routes,
                    // so 14 of distance gives about 10 seconds.
                    currentStep.setDurationProperty(new RouteProperty(distance * 0.714285714f, null, null));
                    currentStep.setHighway(highways.get(i));
                    currentStep.setAbutters(abutters.get(i));
                    currentStep.setTravelMode("WALKING");
                    currentStep.setManeuver(man);
                    steps.add(currentStep);

                    // Start a new step starting from current turn point
                    currentStep = new RouteStep();
                    distance = 0; //zero out the distance for the new step
                }

                // Would this be the last edge in this route?
                if(pp == nodesPath.size()-1) {
                    // On the final triple, the last edge's distance and its two end points are
                    // added to whichever step is still open.
                    currentStep.addGeometry(turnPoint);
                    addDebugMarker(turnPoint.getLatLng(), "" + (nodesPath.get(p).nodeId));
                    distance += edgesPath.get(p).distance;

                    currentStep.addGeometry(endPoint2);
                    addDebugMarker(endPoint2.getLatLng(), "" + (nodesPath.get(pp).nodeId));
                }
            }
        } else {
            // The path has exactly two nodes and one edge, so the only step runs from the start
            // projection to the end projection.
            currentStep.addGeometry(nodesPath.get(0).coordinate);
            addDebugMarker(nodesPath.get(0).coordinate.getLatLng(), "" + (nodesPath.get(0).nodeId));
            distance += edgesPath.get(0).distance;

            currentStep.addGeometry(nodesPath.get(1).coordinate);
            addDebugMarker(nodesPath.get(1).coordinate.getLatLng(), "" + (nodesPath.get(1).nodeId));
        }

        int lastIndex = (edgesPath.size()-1);
        // Rounds to whole units with a floor of 1, so a step of 0.3 becomes 1 and one of 7.6
        // becomes 8. The duration is taken from this rounded value.
        distance = Math.max(1, Math.round(distance)); // ensure minimum of 1 meter.
        currentStep.setDistanceProperty(new RouteProperty(distance, null, null));
        currentStep.setDurationProperty(new RouteProperty(distance * 0.714285714f, null, null));
        currentStep.setHighway(highways.get(lastIndex));
        currentStep.setAbutters(abutters.get(lastIndex));
        currentStep.setTravelMode("WALKING");
        // The last step always gets the maneuver for a bearing of 0, whatever the actual turn.
        currentStep.setManeuver(Maneuver.getManeuver(0));
        steps.add(currentStep);

        // Group steps in legs based on semantics.
        List<RouteLeg> legs = groupStepsIntoLegs(steps);

        return new Route(legs);
    }

    // region Leg grouping
    // A new leg is started when the abutters change, or when a step changes level
    // onto a different highway. U-turn steps that are not level changes themselves
    // are dropped when both the previous and the next step are level changes.


    private static List<RouteLeg> groupStepsIntoLegs(List<RouteStep> steps){
        Pattern up_down_pattern = RoutePatterns.pattern; // highways considered up/down stairs/escalators

        List<RouteLeg> legs = new ArrayList<>();
        RouteLeg currentLeg = new RouteLeg();
        List<RouteStep> curLegSteps = currentLeg.getSteps();

        int stepCount = steps.size();
        for(int i = 0, j = 1; i < stepCount; ++i, ++j) {
            RouteStep step = steps.get(i);

            RouteStep nextStep;
            // After the last step, a blank step with an empty highway stands in as the next step,
            // so the pattern check still has a string to test.
            if (j >= stepCount){
                nextStep = new RouteStep();
                nextStep.setHighway("");
            } else {
                nextStep = steps.get(j);
            }

            RouteStep previousStep;
            if(curLegSteps.size() > 0) {
                previousStep = curLegSteps.get(curLegSteps.size()-1);
            } else {
                // While the current leg is empty the step is compared with itself, so neither
                // split condition can hold. This keeps a new leg from being started before the
                // open one holds a step.
                previousStep = step;
            }

            String maneuver = step.getManeuver();
            // A split happens when the abutters differ from the previous step in the leg, or when
            // the step's start and end z indexes differ and its highway differs from the previous
            // step's. The step that triggers a split becomes the first step of the new leg.
            if( (curLegSteps.size() != 0 && !step.getAbutters().equalsIgnoreCase(previousStep.getAbutters())) ||
                    (step.getStartPoint().getZIndex() != step.getEndPoint().getZIndex() && !step.getHighway().equals(previousStep.getHighway()))) {

                // Found a step towards a new level - close the current leg
                legs.add(currentLeg);

                currentLeg = new RouteLeg();
                curLegSteps = currentLeg.getSteps();
                curLegSteps.add(step);

            } else if ( maneuver != null && maneuver.contains("uturn") && !up_down_pattern.matcher(step.getHighway()).matches()) {
                if ( !up_down_pattern.matcher(nextStep.getHighway()).matches()
                        || !up_down_pattern.matcher(previousStep.getHighway()).matches()) {
                    // Previous or next step is not an enter/exit of level
                    // so keep it within current leg. - add to legSteps.
                    currentLeg.getSteps().add(step);
                }
            } else {
                // step is only non-going-to-new-level (and not a dropped uturn step) - add to legSteps.
                currentLeg.getSteps().add(step);
            }
        }
        legs.add(currentLeg);

        // loop legs and set Distance and Leg-Duration
        for(RouteLeg leg : legs) {

            List<RouteStep> legSteps = leg.getSteps();
            double legDistance = 0d;
            double legDuration = 0d; //seconds
            for(RouteStep s : legSteps) {
                // Step distances and durations are summed as stored, and the durations are in
                // seconds as set in findRoute.
                legDistance += s.getDistance();
                legDuration += s.getDuration();
            }

            // Distance specified in meters.
            legDistance = Math.max(1, Math.round(legDistance)); // ensure minimum of 1 meter.

            // Duration is specified in minutes.
            String duration = "";
            String summary = null;
            // Seconds become whole minutes, rounded to the nearest: 90 seconds gives 1.5, which
            // rounds to 2, and 29 seconds gives 0. Unlike distance, the duration has no minimum.
            legDuration = 0.016666666666666666 * legDuration; // convert seconds to minutes.
            legDuration = Math.round(legDuration);

            leg.setDistance(new RouteProperty((float) legDistance, duration, summary));
            leg.setDuration(new RouteProperty((float) legDuration, duration, summary));
        }
        return legs;
    }

    // endregion Leg grouping


    // region helpers
    final List<EntryPoint> getEntryPoints(String buildingId, String vehicleType) {
        int mode  = TravelMode.toVehicle(vehicleType);

        List<EntryPoint>  entryPoints = new ArrayList<>();
        List<NodeData> entryPointNodes = offlineGraph.getEntryPoints(buildingId);

        if(entryPointNodes == null) return null;

        // Get only entry-points matching vehicle-type
        for(NodeData n : entryPointNodes) {
            if(n.matchesVehicle(mode)) {
                // Each entry point keeps the node's graph id, its name in the current SDK language
                // and its boundary, with the position rebuilt from the node's coordinate and z
                // index.
                Point p = new Point(n.coordinate.latitude, n.coordinate.longitude, n.coordinate.getZIndex());
                entryPoints.add(new EntryPoint(n.nodeId, n.getName(QuadaRix.getLanguage()), n.boundary, p));
            }
        }

        // If no exact matches found - get all entry points accessing any vehicle of allowed type
        if(entryPoints.size() == 0) {
            for(NodeData n : entryPointNodes) {
                if(n.allowsVehicle(mode)) {
                    Point p = new Point(n.coordinate.latitude, n.coordinate.longitude, n.coordinate.getZIndex());
                    entryPoints.add(new EntryPoint(n.nodeId, n.getName(QuadaRix.getLanguage()), n.boundary, p));
                }
            }
        }

        return entryPoints;
    }

    /**
     * Labels the marker with the node id, which is -1 for the projected start and end points, and
     * keeps the marker so the next search can remove it.
     */
    private void addDebugMarker(LatLng position, String text) {
        if(!debugMarkers) return;
        Bitmap bmp = createDebugBitmap("Node : " + text, DisplayScale.scale(11));

        MarkerOptions markerOpts = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(bmp))
                .position(position)
                .anchor(0.1f, 0.5f)
                .zIndex(1f)
                .title("waypoint");

        Marker marker = map.addMarker(markerOpts);
        markers.add(marker);
    }

    /**
     * Lays out a 50 by 50 pin on the left with the label to its right. The width is the pin width,
     * plus half of it, plus the text width: text 100 wide gives a bitmap 175 wide.
     */
    private static Bitmap createDebugBitmap(String text, int textSize){
        if(!debugMarkers) return null;

        int w = 50;
        int h = 50;
        Bitmap starBitmap = BitmapRenderer.getBitmapFromResource(R.drawable.misdk_debug_pin, Color.RED, w, h, true);
        TextPaint tPaint = new TextPaint();

        tPaint.setTextSize(textSize);
        tPaint.setColor(Color.CYAN);

        int textWidth = (int) tPaint.measureText(text);
        int canvasWidth = w + (w/2) + textWidth;

        Paint paint = new Paint();
        paint.setColor(Color.TRANSPARENT);
        Bitmap bmp = Bitmap.createBitmap(canvasWidth, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawRect(w/2, 0, canvasWidth-(w/2), h, paint);
        canvas.drawCircle(canvasWidth-(w/2), (float) h/2f, w/2, paint);
        canvas.drawBitmap(starBitmap, 0, 0, new Paint());

        // The label's height is the text size minus the paint's descent. The baseline is put at
        // half of the bitmap height plus that height: with a text size of 30 and a descent of 6,
        // the height is 24 and the baseline sits at 37.
        float textBaseHeight = tPaint.descent();
        float textTopHeight = textSize;
        int textHeight = Math.round(textTopHeight - textBaseHeight);

        // The text starts a quarter of the pin width past the pin, at 62 for a pin width of 50.
        canvas.drawText(text, w+(w/4), (h+textHeight)>> 1, tPaint);

        return bmp;
    }

    // endregion helpers
}
