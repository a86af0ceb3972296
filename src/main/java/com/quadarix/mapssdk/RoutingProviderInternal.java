/*
 * Lets routing code drive the remote provider and the offline provider through the same calls. The
 * query, contains and matrix methods return nothing, so their results can only come back through
 * the listeners set beforehand.
 */
package com.quadarix.mapssdk;

import java.util.List;

/**
 * The routing calls shared by the remote DirectionsProvider and the offline LocalRoutingProvider.
 */
interface RoutingProviderInternal {
    void setDateTime(int dateTime, boolean isDeparture);

    void setUserRoles(List<UserRole> roles);

    void setOnRouteResultListener(OnRouteResultListener listener);

    void setOnContainsResultListener(OnDirectionContainsResultListener listener);

    void setOnDirectionMatrixResultListener(OnDirectionMatrixResultListener listener);

    void setTravelMode(String travelMode);

    String getTravelMode();

    void query(Point from, Point to, String graphId);

    void queryMultipleDestinations(Point from, List<Point> destinations);

    void contains(List<Point> points);

    /**
     * Unlike getMatrix, getMatrixExternal takes no transport mode and no arrival or departure
     * time.
     */
    void getMatrix(String transportMode, List<Point> origins, List<Point> destinations, String arrivalDepartureTime);

    void getMatrixExternal(List<Point> origins, List<Point> destinations);

    void addRouteRestriction(String restriction);

    void clearRouteRestrictions();
}
