package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The body of a directions response: its status and routes.
 */
final class RouteResult {
    @SerializedName("status")
    private String status;

    @SerializedName("routes")
    private List<Route> routes;

    @SerializedName("error_message")
    String error_message;

    String getStatus() {
        return status;
    }

    List<Route> getRoutes() {
        return routes;
    }
}
