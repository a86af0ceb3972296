/*
 * Turns JSON text from the API into the SDK's content objects: universe content, venue content
 * with its floors and travel modes, and style assets with icons. Top-level methods build a
 * JSONObject from the string and pass nested arrays and objects to ApiJsonParser or to the list
 * and map helpers here. Required keys are read with get methods, so a missing key throws
 * JSONException and ends the whole parse. In the code shown, floorNumber, organizationExternalIds
 * and a floor's number and translations are the optional values.
 */
package io.pellatro.mapwizesdk.api;

import com.mapbox.geojson.FeatureCollection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ResponseParser {


    static UniverseContent parseUniverseContent(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        List<Layer> layers = ApiJsonParser.parseLayers(jsonObject.getJSONArray("layers"));
        // The featureCollection value is read with getString and passed to Mapbox's
        // FeatureCollection.fromJson for parsing.
        FeatureCollection featureCollection = FeatureCollection.fromJson(jsonObject.getString("featureCollection"));
        String venueId = jsonObject.getString("venueId");
        String universeId = jsonObject.getString("universeId");
        // An absent or null "floorNumber" gives a null floor, meaning no floor filter.
        Double filteredFloor = jsonObject.isNull("floorNumber") ? null : jsonObject.getDouble("floorNumber");
        return new UniverseContent(venueId, universeId, filteredFloor, layers, featureCollection);
    }

    /**
     * Keeps array order; an empty array gives an empty list.
     */
    static List<DirectionMode> parseModeList(JSONArray jsonArray) throws JSONException {
        List<DirectionMode> modeList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            modeList.add(ApiJsonParser.parseTravelMode(jsonObject));
        }
        return modeList;
    }

    /**
     * Each key of the object maps to its parsed mode list, and HashMap does not keep the JSON key
     * order. For example, {"u1":[m1,m2],"u2":[]} gives u1 with two modes and u2 with an empty
     * list.
     */
    static Map<String, List<DirectionMode>> parseModesByUniverse(JSONObject jsonObject) throws JSONException {
        Map<String, List<DirectionMode>> modesByUniverse = new HashMap<>();
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            List<DirectionMode> modeList = parseModeList(jsonObject.getJSONArray(key));
            modesByUniverse.put(key, modeList);
        }
        return modesByUniverse;
    }


    static VenueContent parseVenueContent(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        List<EmbeddedImage> icons = parseIcons(jsonObject.getJSONObject("icons"));
        Venue venue = ApiJsonParser.parseVenue(jsonObject.getJSONObject("venue"));
        // Stays null when the key is absent or JSON null, so callers can tell a missing value from
        // an empty list.
        List<String> organizationExternalIds = null;
        if (jsonObject.has("organizationExternalIds") && !jsonObject.isNull("organizationExternalIds")) {
            organizationExternalIds = ApiJsonParser.toStringList(jsonObject.getJSONArray("organizationExternalIds"));
        }
        List<Universe> universes = ApiJsonParser.parseUniverseArray(jsonObject.getJSONArray("accessibleUniverses"));
        Map<String, List<Floor>> floorsByUniverse = parseFloorsByUniverse(jsonObject.getJSONObject("floorsByUniverse"));
        List<StyleSheet> styleSheets = ApiJsonParser.parseStyleSheets(jsonObject.getJSONArray("styleSheets"));
        Map<String, List<DirectionMode>> modesByUniverse = parseModesByUniverse(jsonObject.getJSONObject("modesByUniverse"));
        return new VenueContent(venue, universes, floorsByUniverse, icons, styleSheets, modesByUniverse, organizationExternalIds);
    }

    static List<Floor> parseFloorList(JSONArray jsonArray) throws JSONException {
        List<Floor> floors = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            // A null or absent number gives a floor with a null number. Floors that have a
            // translations key use the three-argument constructor, and the others use the
            // two-argument one.
            Double number = jsonObject.isNull("number") ? null : jsonObject.getDouble("number");
            String name = jsonObject.getString("name");
            if (jsonObject.has("translations")) {
                List<Translation> translations =
                        ApiJsonParser.parseLocalizedTitles(jsonObject.optJSONArray("translations"));
                floors.add(new Floor(number, name, translations));
            } else {
                floors.add(new Floor(number, name));
            }
        }
        return floors;
    }

    /**
     * Walks the keys the same way as parseModesByUniverse, with each value parsed by
     * parseFloorList.
     */
    static Map<String, List<Floor>> parseFloorsByUniverse(JSONObject jsonObject) throws JSONException {
        Map<String, List<Floor>> floorsByUniverse = new HashMap<>();
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            floorsByUniverse.put(key, ResponseParser.parseFloorList(jsonObject.getJSONArray(key)));
        }
        return floorsByUniverse;
    }

    static MapData parseStyleAssets(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        // Both icons and featureCollection are required here.
        List<EmbeddedImage> icons = parseIcons(jsonObject.getJSONObject("icons"));
        FeatureCollection featureCollection = FeatureCollection.fromJson(jsonObject.getString("featureCollection"));
        return new MapData(icons, featureCollection);
    }

    /**
     * Each key becomes an icon name and its string value the image data, so {"pin":"…","star":"…"}
     * gives two EmbeddedImage entries. Their order follows the JSON object's key iteration.
     */
    static List<EmbeddedImage> parseIcons(JSONObject jsonObject) throws JSONException {
        List<EmbeddedImage> icons = new ArrayList<>();
        Iterator it = jsonObject.keys();
        while (it.hasNext()) {
            String key = (String) it.next();
            String b64 = jsonObject.getString(key);
            icons.add(new EmbeddedImage(key, b64));
        }
        return icons;
    }

}
