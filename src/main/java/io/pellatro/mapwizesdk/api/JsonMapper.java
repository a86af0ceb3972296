package io.pellatro.mapwizesdk.api;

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
        JSONObject json = serializeLatLngFloor(latLngFloorInVenue);
        json.putOpt("venueId", latLngFloorInVenue.getVenueId());
        return json;
    }
}
