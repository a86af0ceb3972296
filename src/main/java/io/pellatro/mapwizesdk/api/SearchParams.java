package io.pellatro.mapwizesdk.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a search asks for: a text, the kinds of objects to return ("venue", "place",
 * "placelist") and the venue, universe or organization to search in. Unset values are null.
 */
public class SearchParams {

    private final String query;
    private final String[] objectClasses;
    private final String venueId;
    private final String universeId;
    private final String organizationId;

    public SearchParams(String query, String[] objectClasses, String venueId, String universeId, String organizationId) {
        this.query = query;
        this.objectClasses = objectClasses;
        this.venueId = venueId;
        this.universeId = universeId;
        this.organizationId = organizationId;
    }

    public String getQuery() {
        return query;
    }

    public String[] getObjectClasses() {
        return objectClasses;
    }

    public String getVenueId() {
        return venueId;
    }

    public String getUniverseId() {
        return universeId;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("query", query);
            if (objectClasses != null) {
                json.put("objectClass", new JSONArray(objectClasses));
            }
            json.putOpt("venueId", venueId);
            json.putOpt("universeId", universeId);
            json.putOpt("organizationId", organizationId);
        } catch (JSONException e) {
            // putOpt only throws for non-finite numbers, which are never put here
        }
        return json;
    }
}
