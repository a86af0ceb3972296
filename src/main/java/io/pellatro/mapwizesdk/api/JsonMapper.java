/*
 * Turns geo points, direction requests and issues into org.json objects for the api's request
 * bodies. putOpt is used for optional values, so their keys appear only when set. put is used for
 * values that must always be present. Single direction points go through serializeDirectionPoint,
 * and lists go through serializeDirectionPoints.
 */
package io.pellatro.mapwizesdk.api;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes the SDK's objects as the json the api reads; a null floor is left out.
 */
class JsonMapper {

    static JSONObject serializeLatLngFloor(GeoPoint latLngFloor) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("latitude", latLngFloor.getLatitude());
        json.put("longitude", latLngFloor.getLongitude());
        json.putOpt("floor", latLngFloor.getFloor());
        return json;
    }

    static JSONObject serializeLatLngFloorInVenue(LatLngFloorInVenue latLngFloorInVenue) throws JSONException {
        // Reuses serializeLatLngFloor, so a point in a venue carries the same latitude, longitude
        // and floor keys, with venueId added only when it is set.
        JSONObject json = serializeLatLngFloor(latLngFloorInVenue);
        json.putOpt("venueId", latLngFloorInVenue.getVenueId());
        return json;
    }

    static JSONObject serializeDirectionRequest(DirectionRequest request) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("from", serializeDirectionPoint(request.getFrom()));
        // The destination is always written as an array, even for a single point. Waypoints use
        // putOpt, so a null list returned for null waypoints leaves the key out.
        json.put("to", serializeDirectionPoints(request.getTo()));
        json.putOpt("waypoints", serializeDirectionPoints(request.getWaypoints()));
        // Without a mode no modeId key is sent, and the server gets no mode at all.
        if (request.getDirectionMode() != null) {
            json.put("modeId", request.getDirectionMode().getId());
        }
        json.putOpt("avoidTolls", request.getAvoidTolls());
        // The two flags are primitives, so they are always written, false included.
        json.put("showAlternatives", request.isShowAlternatives());
        json.put("waypointOptimize", request.isWaypointOptimize());
        return json;
    }

    static JSONObject serializeIssue(Issue issue) throws JSONException {
        JSONObject json = new JSONObject();
        json.putOpt("_id", issue.getId());
        json.putOpt("venueId", issue.getVenueId());
        json.putOpt("owner", issue.getOwner());
        json.putOpt("placeId", issue.getPlaceId());
        json.putOpt("reporterEmail", issue.getReporterEmail());
        // Status 0 becomes closed and any other value open. Priority 2 becomes high, 0 low, and
        // any other value, e.g. 1 or 5, normal.
        json.put("status", issue.getStatus() == 0 ? "closed" : "open");
        json.put("priority", issue.getPriority() == 2 ? "high" : issue.getPriority() == 0 ? "low" : "normal");
        json.putOpt("summary", issue.getSummary());
        json.putOpt("description", issue.getDescription());
        json.putOpt("issueTypeId", issue.getIssueTypeId());
        return json;
    }

    private static JSONObject serializeDirectionPoint(DirectionPointWrapper point) throws JSONException {
        JSONObject json = new JSONObject();
        json.putOpt("latitude", point.getLatitude());
        json.putOpt("longitude", point.getLongitude());
        json.putOpt("floor", point.getFloor());
        json.putOpt("venueId", point.getVenueId());
        json.putOpt("placeId", point.getPlaceId());
        json.putOpt("placeListId", point.getPlaceListId());
        return json;
    }

    /**
     * Null in gives null out, so callers using putOpt drop the key; an empty list gives an empty
     * array, which is still written.
     */
    private static JSONArray serializeDirectionPoints(List<DirectionPointWrapper> points) throws JSONException {
        if (points == null) {
            return null;
        }
        JSONArray array = new JSONArray();
        for (DirectionPointWrapper point : points) {
            array.put(serializeDirectionPoint(point));
        }
        return array;
    }
}
