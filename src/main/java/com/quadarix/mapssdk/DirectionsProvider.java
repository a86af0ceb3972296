package com.quadarix.mapssdk;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.quadarix.mapssdk.errors.MIError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Routing provider using the QuadaRix directions service for indoor routes and the Google directions service otherwise.
 */
final class DirectionsProvider implements RoutingProviderInternal {

    private static int requestCount;
    HashMap<String, String> urlParams;
    OnRouteResultListener routeResultListener;
    OnDirectionMatrixResultListener matrixResultListener;
    OnDirectionContainsResultListener containsResultListener;
    private String serverKey;
    StringBuilder urlBuilder;
    private CachedRoute cachedResult;
    private int dateTime;
    private boolean isDeparture;
    private String travelMode = "WALKING";
    private List<String> routeRestrictions = new ArrayList<>();
    private List<UserRole> userRoles;
    private String language;
    private String graphId;
    static final String TAG = "bc";

    public DirectionsProvider(String serverKey, String language) {
        this.language = language;
        this.urlParams = new HashMap<>(10);
        this.urlBuilder = new StringBuilder();
        // A placeholder value of "InsertYourServerKeyHere" (any case) counts as no key, so no
        // "&key=" parameter is sent to Google.
        this.serverKey = serverKey != null && serverKey.equalsIgnoreCase("InsertYourServerKeyHere") ? null : serverKey;
    }

    /**
     * Joins points with '|' separators. The list must hold at least one point, or get(0) throws.
     * With combinePointsDuringExternalSearch, only lat/lng are written, for the Google service;
     * otherwise each point's own coordinate string is used.
     */
    private static String joinPoints(List<Point> points, boolean combinePointsDuringExternalSearch) {
        StringBuilder str = new StringBuilder();
        if (combinePointsDuringExternalSearch) {
            Point geometry = points.get(0);
            str.append(Utils.CoordToString(geometry.getLat(), geometry.getLng()));

            int N = points.size();
            for (int i = 1; i < N; i++) {
                geometry = points.get(i);
                str.append('|');
                str.append(Utils.CoordToString(geometry.getLat(), geometry.getLng()));
            }
        } else {
            str.append(points.get(0).getCoordinatesAsString());

            int N = points.size();
            for (int i = 1; i < N; i++) {
                Point geometry = points.get(i);
                str.append('|');
                str.append(geometry.getCoordinatesAsString());
            }
        }
        return str.toString();
    }

    /**
     * Sets the travel mode. Clears the cached route when the mode changes.
     *
     * @param travelMode The travel mode.
     */
    @Override
    public void setTravelMode(final String travelMode) {
        // A null mode or the same mode in any case is ignored, so the cached route survives.
        if (travelMode == null || this.travelMode.equalsIgnoreCase(travelMode)) {
            return;
        }
        this.travelMode = travelMode;
        clearCache();
    }

    @Override
    public String getTravelMode() {
        return travelMode;
    }

    /**
     * Sets a listener for the route result.
     *
     * @param listener Listening for the result.
     */
    @Override
    public void setOnRouteResultListener(OnRouteResultListener listener) {
        routeResultListener = listener;
    }

    /**
     * Sets a listener for the matrix result.
     *
     * @param listener Listening for the result.
     */
    @Override
    public void setOnDirectionMatrixResultListener(OnDirectionMatrixResultListener listener) {
        matrixResultListener = listener;
    }

    /**
     * Sets a listener for the 'contains'/snap to grid result.
     *
     * @param listener Listening for the result
     */
    @Override
    public void setOnContainsResultListener(OnDirectionContainsResultListener listener) {
        containsResultListener = listener;
    }

    /**
     * The body is parsed only for a status below 300. A 403 reports an API key error instead of a
     * result. Without a listener the response is dropped.
     */
    private void onContainsResponse(HttpRequest request, String data, int responseCode, String statusMessage) {
        String[] result = null;

        if (data != null
                && responseCode < 300) {
            result = new Gson().fromJson(data, String[].class);
        }

        if (containsResultListener != null) {
            if (responseCode == 403) {
                QuadaRix.onApiKeyInvalid();
                containsResultListener.onContainsResult(null, new MIError(100, responseCode));
                return;
            }

            containsResultListener.onContainsResult(result, null);
        }
    }

    /**
     * Queries which of the given points are contained in the route network.
     *
     * @param queryPoints List of geometry which must be snapped.
     */
    @Override
    public void contains(List<Point> queryPoints) {
        if (dbglog.isDeveloperMode()) {
            dbglog.Assert(queryPoints != null, "points == null");
        }

        // A list with no points still reaches get(0) below and throws. Only a null list or a
        // missing listener returns early.
        if (queryPoints == null || containsResultListener == null) {
            return;
        }

        // construct a query string with the points wanted for snapping.
        String urlSTR = "https://api.quadarix.com/{solutionId}/api/directions/contains?";
        URITemplate template = new URITemplate(urlSTR);
        urlParams.clear();

        // add the solution id to the query
        urlParams.put("solutionId", QuadaRix.currentApiKey());

        // urlBuilder and urlParams are shared by every query method on this instance, so each call
        // clears them before building.
        urlBuilder.setLength(0);
        urlBuilder.append(template.generate(urlParams));
        urlBuilder.append("point=");
        urlBuilder.append(queryPoints.get(0).getCoordinatesAsString());
        int n = queryPoints.size();
        for (int i = 1; i < n; i++) {
            urlBuilder.append("&point=");
            urlBuilder.append(queryPoints.get(i).getCoordinatesAsString());
        }
        urlSTR = urlBuilder.toString();

        UrlClient.loadUri(new HttpRequest.Builder(urlSTR).build(), this::onContainsResponse);
    }

    /**
     * Add restriction filter to the query, e.g. "avoid stairs or escalators".
     *
     * @param pattern The restriction to add.
     */
    @Override
    public void addRouteRestriction(String pattern) {
        // Each added restriction invalidates the cached route, because the "avoid" parameter
        // changes the result.
        routeRestrictions.add(pattern);
        clearCache();
    }

    @Override
    public void clearRouteRestrictions() {
        if (routeRestrictions.size() > 0) {
            routeRestrictions.clear();
            clearCache();
        }
    }

    @Override
    public void setUserRoles(List<UserRole> userRoles) {
        // Changing roles clears the cache, because the roles change which paths may be used.
        this.userRoles = userRoles;
        clearCache();
    }

    @Override
    public void setDateTime(int dateTime, boolean isDeparture) {
        this.dateTime = dateTime;
        this.isDeparture = isDeparture;
        // dateTime is only sent for TRANSIT and only when greater than zero. Zero means no time
        // constraint.
        clearCache();
    }

    /**
     * Queries a route between two points.
     *
     * @param from       The start geometry. Level (z) value is used to select route korrespondanse.
     * @param to         The end geometry. Level (z) value is used to select route korrespondanse.
     * @param venueGraph The graph ID.
     */
    @Override
    public void query(Point from, Point to, String venueGraph) {
        if (dbglog.isDeveloperMode()) {
            dbglog.Assert(from != null, "from != null");
            dbglog.Assert(to != null, "to != null");
        }

        if (from == null || to == null) {
            if (routeResultListener != null) {
                routeResultListener.onRouteResult(null, new MIError(3007));
            }
            return;
        }

        // If this query has been asked before, return the result
        if (cachedResult != null) {
            // The cache holds a single route, keyed only on from/to. Mode, restriction and time
            // changes clear it, while graph and role changes do not.
            boolean isParamsEqual = from.equals(cachedResult.from) && to.equals(cachedResult.to);
            if (isParamsEqual) {
                // Google transit routes, meaning no graphId, expire after 60000 ms, which is one
                // minute. All other cached routes stay valid until clearCache().
                boolean isTransitNotCached = cachedResult.graphId == null && cachedResult.travelMode.equalsIgnoreCase("TRANSIT");
                boolean isCachedResultValid = (!isTransitNotCached) || (System.currentTimeMillis() - cachedResult.timestamp) < 60000; // for 'TRANSIT' routes, we only cache for one minute.
                if (isCachedResultValid) {
                    // There is a cache hit
                    if (dbglog.isDeveloperMode()) {
                        dbglog.Log(TAG, "Routing query(): Returning a cached value");
                    }

                    RouteResult result = cachedResult.routeResult;
                    // A cached result with no routes reports 3006 (no route), just like a fresh
                    // empty response.
                    if (result == null || result.getRoutes() == null || result.getRoutes().size() <= 0) {
                        if (routeResultListener != null) {
                            routeResultListener.onRouteResult(null, new MIError(3006));
                        }
                        return;
                    }
                    Route route = result.getRoutes().get(0);
                    if (routeResultListener != null
                            && route != null) {
                        // The current restrictions are stamped on the returned route each time, so
                        // it reflects the restrictions in effect when the route is delivered.
                        route.restrictions = routeRestrictions.toArray(new String[0]);
                        routeResultListener.onRouteResult(route, null);
                    }
                    return;
                }
            }
        }

        // A non-null graph selects the QuadaRix service. A null graph falls back to Google
        // directions.
        this.graphId = venueGraph;
        final boolean isQuadaRix = graphId != null;

        // construct a query string with the parameters needed
        String urlSTR;

        if (isQuadaRix) {
            urlSTR = "https://api.quadarix.com/{solutionId}/api/directions/{graphId}?origin={fromLat},{fromLng},{fromLevel}&destination={toLat},{toLng},{toLevel}&mode={mode}&language={language}";
        } else {
            urlSTR = "https://maps.googleapis.com/maps/api/directions/json?origin={fromLat},{fromLng}&destination={toLat},{toLng}&mode={mode}&language={language}";
        }

        final URITemplate template = new URITemplate(urlSTR);

        // start populating URL dict with values
        urlParams.clear();
        if (isQuadaRix) {
            // add the solution id to the query
            urlParams.put("solutionId", QuadaRix.currentApiKey());
            urlParams.put("graphId", venueGraph);
            urlParams.put("fromLat", Utils.CoordToString(from.getLat()));
            urlParams.put("fromLng", Utils.CoordToString(from.getLng()));
            // Level values are rounded to the nearest integer floor index, e.g. z=1.6 sends level
            // 2.
            urlParams.put("fromLevel", Integer.toString((int) Math.round(from.getZIndex())));
            urlParams.put("toLat", Utils.CoordToString(to.getLat()));
            urlParams.put("toLng", Utils.CoordToString(to.getLng()));
            urlParams.put("toLevel", Integer.toString((int) Math.round(to.getZIndex())));
            urlParams.put("mode", travelMode.toLowerCase(Locale.ROOT));
            urlParams.put("language", language);
        } else {
            urlParams.put("fromLat", Utils.CoordToString(from.getLat()));
            urlParams.put("fromLng", Utils.CoordToString(from.getLng()));
            urlParams.put("toLat", Utils.CoordToString(to.getLat()));
            urlParams.put("toLng", Utils.CoordToString(to.getLng()));
            urlParams.put("mode", travelMode.toLowerCase(Locale.ROOT));
            urlParams.put("language", language);
        }
        // get the url
        urlBuilder.setLength(0);
        urlBuilder.append(template.generate(urlParams));
        // Restrictions and user roles are only understood by the QuadaRix service, so they are
        // never added to Google URLs.
        if (isQuadaRix) {
            // add any route restrictions if relevant
            if (routeRestrictions.size() > 0) {
                StringBuilder avoidPattern = new StringBuilder();
                avoidPattern.append(routeRestrictions.get(0));
                int n = routeRestrictions.size();
                for (int i = 1; i < n; i++) {
                    avoidPattern.append(',');
                    avoidPattern.append(routeRestrictions.get(i));
                }
                urlBuilder.append("&avoid=");
                urlBuilder.append(avoidPattern.toString());
            }

            // filter by user roles, if set
            if (this.userRoles != null && this.userRoles.size() > 0) {
                StringBuilder roleIDs = new StringBuilder();
                roleIDs.append(this.userRoles.get(0).getKey());
                for (int index = 1, size = this.userRoles.size(); index < size; ++index) {
                    UserRole role = this.userRoles.get(index);
                    roleIDs.append(',');
                    roleIDs.append(role.getKey());
                }
                urlBuilder.append("&appUserRoleIds=");
                urlBuilder.append(roleIDs.toString());
            }
        }

        // add transit info to the query
        if (travelMode.equalsIgnoreCase("TRANSIT")
                && dateTime > 0) {
            String timeStamp = Integer.toString(dateTime);
            if (isDeparture) {
                urlBuilder.append("&departure_time=");
                urlBuilder.append(timeStamp);
            } else {
                urlBuilder.append("&arrival_time=");
                urlBuilder.append(timeStamp);
            }
        }
        // The server key is only sent to Google. QuadaRix requests use the solution id in the
        // path instead.
        if (!isQuadaRix
                && serverKey != null) {
            urlBuilder.append("&key=");
            urlBuilder.append(serverKey);
        }
        urlSTR = urlBuilder.toString();

        final HttpRequest request = new HttpRequest.Builder(urlSTR).build();
        // from and to are captured here so the response can be cached under the points that
        // produced it.
        UrlClient.loadUri(request, (req, result, responseCode, statusMessage) -> onRouteResponse(request, isQuadaRix, from, to, req, result, responseCode, statusMessage));
    }

    private void onRouteResponse(HttpRequest request,
                                 final boolean isQuadaRix,
                                 final Point from,
                                 final Point to,
                                 HttpRequest req,
                                 String result,
                                 int responseCode,
                                 String statusMessage) {
        // Only a 200 with a non-empty body is parsed. Every other status reports 3001 with the
        // response code.
        if (responseCode == 200 && result != null && !result.isEmpty()) {

            RouteResult routeResult;
            try {
                routeResult = new Gson().fromJson(result, RouteResult.class);
            } catch (final JsonSyntaxException e) {
                if (routeResultListener != null) {
                    routeResultListener.onRouteResult(null, new MIError(3009, e.getMessage()));
                }
                return;
            }

            String statusResult = routeResult.getStatus();
            // A "status" other than OK, in any case, is reported as 3001 together with the
            // service's error_message.
            if (statusResult.equalsIgnoreCase("OK")) {
                List<Route> routes = routeResult.getRoutes();
                if (routes.size() > 0) {
                    Route route = routes.get(0);
                    // Google steps are converted so their geometry comes from the encoded
                    // polyline. QuadaRix steps already carry their geometry.
                    if (!isQuadaRix) {
                        Iterator<RouteLeg> legIterator = route.getLegs().iterator();
                        while (legIterator.hasNext()) {
                            RouteLeg leg = legIterator.next();
                            List<RouteStep> steps = leg.getSteps();
                            for (RouteStep step : steps) {
                                step.replaceGeometryWithPolyline();
                            }
                        }
                    }

                    // Cache the result
                    cachedResult = new CachedRoute(routeResult, from, to, System.currentTimeMillis(), travelMode, graphId);

                    if (routeResultListener != null) {
                        if (route != null) {
                            route.restrictions = routeRestrictions.toArray(new String[0]);
                        }
                        // Marks each leg with the service that produced it. This runs only when a
                        // listener is set.
                        setLegsQuadaRix(route, isQuadaRix);
                        routeResultListener.onRouteResult(route, null);
                    }

                } else {
                    if (routeResultListener != null) {
                        routeResultListener.onRouteResult(null, new MIError(3006));
                    }
                }
            } else {
                if (routeResultListener != null) {
                    routeResultListener.onRouteResult(null, new MIError(3001, statusResult + ": " + routeResult.error_message));
                }
            }
        } else {
            if (dbglog.isDeveloperMode()) {
                dbglog.LogE(TAG, "query() - ERROR -> result: " + result + ", status: " + responseCode);
            }
            if (routeResultListener != null) {
                routeResultListener.onRouteResult(null, new MIError(3001, responseCode));
            }
        }
    }

    @Override
    public void queryMultipleDestinations(Point sourcePosition, List<Point> destinationPositions) {
        if (dbglog.isDeveloperMode()) {
            final boolean NOT_IMPLEMENTED = false;
            dbglog.Assert(NOT_IMPLEMENTED, TAG + "Method not implemented");
        }
    }

    /**
     * Queries the QuadaRix distance matrix service for the given points.
     *
     * @param venueID       The venue ID (not used in the query).
     * @param origins       A list of geometry objects defining the points of origin for the matrix search.
     * @param destinations  A list of geometry objects defining the destination points for the matrix search.
     * @param venueGraph    The graph ID, also used as the venue in the query.
     */
    @Override
    public void getMatrix(String venueID, List<Point> origins, List<Point> destinations, String venueGraph) {
        // The graph id fills both the venue path segment and the graphId parameter. venueID is not
        // used.
        String urlStr = "https://api.quadarix.com/{solutionId}/api/distancematrix/{venue}?graphId={graphId}&origins={origins}&destinations={destinations}";
        URITemplate template = new URITemplate(urlStr);
        urlParams.clear();
        urlParams.put("venue", venueGraph);
        urlParams.put("graphId", venueGraph);
        urlParams.put("origins", joinPoints(origins, false));
        urlParams.put("destinations", joinPoints(destinations, false));
        urlParams.put("solutionId", QuadaRix.currentApiKey());

        urlStr = template.generate(urlParams);

        // filter by user roles, if set
        if (userRoles != null && userRoles.size() > 0) {
            StringBuilder roleIDs = new StringBuilder();
            roleIDs.append(userRoles.get(0).getKey());
            int n = userRoles.size();
            for (int index = 1; index < n; ++index) {
                UserRole role = userRoles.get(index);
                roleIDs.append(',');
                roleIDs.append(role.getKey());
            }
            urlStr = urlStr.concat("&appUserRoleIds=").concat(roleIDs.toString());
        }

        HttpRequest request = new HttpRequest.Builder(urlStr).build();
        UrlClient.loadUri(request, this::onMatrixResponse);
    }

    void onMatrixResponse(final HttpRequest req, String result, int responseCode, String statusMessage) {
        // The error defaults to 3002 and is cleared only when at least one matrix element has
        // status OK. With no OK elements the error is 3006.
        MIError error = new MIError(3002);
        DistanceMatrixResponse matrixResult = null;
        if (result != null && !result.isEmpty() && responseCode < 300) {
            matrixResult = new Gson().fromJson(result, DistanceMatrixResponse.class);
            if (matrixResult != null && matrixResult.status.equalsIgnoreCase("OK")) {
                List<DistanceMatrixResponse.Row> rows = matrixResult.rows;
                if (rows != null && rows.size() > 0) {
                    int validStatus = 0;
                    int totalStatus = 0;
                    for (DistanceMatrixResponse.Row row : rows) {
                        List<DistanceMatrixResponse.DistanceMatrixElement> list = row.getElements();
                        if (list != null) {
                            for (DistanceMatrixResponse.DistanceMatrixElement element : list) {
                                totalStatus++;
                                if (element.getStatus().equalsIgnoreCase("OK")) {
                                    validStatus++;
                                }
                            }
                        }
                    }

                    if (totalStatus <= 0 || validStatus <= 0) {
                        error = new MIError(3006);
                    } else {
                        error = null;
                    }
                }
            }
        }

        if (matrixResultListener != null) {
            // A 403 takes precedence over any parsed result and signals an API key error.
            if (responseCode == 403) {
                QuadaRix.onApiKeyInvalid();
                matrixResultListener.onOnDirectionMatrixResult(null, new MIError(100, responseCode));
                return;
            }
            matrixResultListener.onOnDirectionMatrixResult(matrixResult, error);
        }
    }

    /**
     * Queries the Google distance matrix service for the given points.
     *
     * @param origins      A list of geometry objects defining the points of origin for the matrix search.
     * @param destinations A list of geometry objects defining the destination points for the matrix search.
     */
    @Override
    public void getMatrixExternal(List<Point> origins, List<Point> destinations) {
        // The language is fixed to "ar" here and does not use the language given to the
        // constructor.
        String urlStr = "https://maps.googleapis.com/maps/api/distancematrix/json?origins={origins}&destinations={destinations}&language=ar";
        URITemplate template = new URITemplate(urlStr);
        urlParams.clear();
        urlParams.put("origins", joinPoints(origins, true));
        urlParams.put("destinations", joinPoints(destinations, true));

        urlBuilder.setLength(0);
        urlBuilder.append(template.generate(urlParams));
        if (serverKey != null) {
            urlBuilder.append("&key=");
            urlBuilder.append(serverKey);
        }
        urlStr = urlBuilder.toString();

        final HttpRequest request = new HttpRequest.Builder(urlStr).build();
        UrlClient.loadUri(request, this::onExternalMatrixResponse);
    }

    void onExternalMatrixResponse(final HttpRequest req, String result, int responseCode, String statusMessage) {
        MIError error = null;
        DistanceMatrixResponse matrixResult = null;
        if (result != null && !result.isEmpty() && responseCode < 300) {
            try {
                matrixResult = new Gson().fromJson(result, DistanceMatrixResponse.class);
            } catch (final JsonSyntaxException e) {
                if (matrixResultListener != null) {
                    matrixResultListener.onOnDirectionMatrixResult(null, new MIError(3010, e.getMessage()));
                }
                return;
            }
            if (matrixResult != null) {
                String status = matrixResult.status;
                // A top-level status other than OK yields 3008 with the service message. The
                // result is then withheld from the listener.
                if (!status.equalsIgnoreCase("OK")) {
                    error = new MIError(3008, status + ": " + matrixResult.errorMessage);
                } else {
                    List<DistanceMatrixResponse.Row> rows = matrixResult.rows;
                    if (rows != null && rows.size() > 0) {
                        int validStatus = 0;
                        int totalStatus = 0;
                        StringBuilder sb = null;
                        for (DistanceMatrixResponse.Row row : rows) {
                            List<DistanceMatrixResponse.DistanceMatrixElement> list = row.getElements();
                            if (list != null) {
                                for (DistanceMatrixResponse.DistanceMatrixElement element : list) {
                                    ++totalStatus;
                                    if (element.getStatus().equalsIgnoreCase("OK")) {
                                        ++validStatus;
                                    } else {
                                        // The text is built only on the first failing element. It
                                        // repeats the top-level status and message once per
                                        // failing element.
                                        if (sb == null) {
                                            sb = new StringBuilder();
                                        }
                                        sb.append(status);
                                        sb.append(": ");
                                        sb.append(matrixResult.errorMessage);
                                        sb.append('\n');
                                    }
                                }
                            }
                        }
                        // The call fails only if every element failed. Partial success passes the
                        // matrix through with no error.
                        if (totalStatus <= 0 || validStatus <= 0) {
                            if (sb != null) {
                                error = new MIError(3008, sb.toString());
                            } else {
                                error = new MIError(3008);
                            }
                        }
                    }
                }
            }
        } else {
            error = new MIError(3008, responseCode);
        }

        if (matrixResultListener != null) {
            // The matrix is only delivered when there is no error. A body that is empty or null,
            // or any status of 300 or above, delivers a null matrix with error 3008.
            matrixResultListener.onOnDirectionMatrixResult(error == null ? matrixResult : null, error);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    private void clearCache() {
        cachedResult = null;
    }

    private static void setLegsQuadaRix(Route route,
                                           boolean value) {
        // route must be non-null here, or this call throws.
        Iterator<RouteLeg> iter = route.getLegs().iterator();
        while (iter.hasNext()) {
            RouteLeg leg = iter.next();
            leg.isQuadaRix = value;
        }
    }
}
