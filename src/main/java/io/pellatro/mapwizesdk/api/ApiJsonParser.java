/*
 * Turns API responses, given as JSON text or org.json objects, into the SDK's model objects:
 * layers, places and place lists, venues, routes, routing graphs, styles, issues and error
 * reports. Most entry points come in pairs, where the String overload parses the text and hands
 * the result to the JSONObject overload. The larger parsers reuse small helpers for universes,
 * translations, floors, coordinates, bounds and styles, so a change to a helper reaches every
 * caller. Required fields are read with get* and throw JSONException when missing, while optional
 * ones use opt*, has or isNull with a fallback. All methods are static and keep no state;
 * parseGraph is the only one that depends on an order of steps, nodes before edges.
 */
package io.pellatro.mapwizesdk.api;

import android.annotation.SuppressLint;

import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The suppressed SimpleDateFormat lint check concerns the locale-less formatter built in
 * parseVenue, so venue dates are read with the device's default locale and time zone.
 */
@SuppressLint({"SimpleDateFormat", "WeakerAccess"})
public class ApiJsonParser {

    // Builds a Layer from a layer object. "_id", "name", "type" and "venueId" are required, and
    // getString throws JSONException if any is missing. Every other field falls back to a default
    // or null.
    public static Layer parseLayer(JSONObject jsonLayer) throws JSONException {
        String id = jsonLayer.getString("_id");
        String name = jsonLayer.getString("name");
        // Double.MAX_VALUE marks a missing value for floor and for the four flat bounding fields
        // below. optDouble returns it when the key is absent or not numeric, so a real floor such
        // as 0 or -1 is kept while a missing one becomes null.
        Double defaultValue = Double.MAX_VALUE;
        Double floor = jsonLayer.optDouble("floor", defaultValue);
        if (floor.equals(defaultValue)) {
            floor = null;
        }
        String type = jsonLayer.getString("type");

        String tilesUrlTemplate = jsonLayer.optString("tilesUrlTemplate");
        String tilesZipUrl = jsonLayer.optString("tilesZipUrl");
        // A missing tilesByZoomZipUrls object yields an empty map rather than null, because
        // parseZoomTileUrls returns an empty map for null input.
        Map<Integer, String> tilesByZoomZipUrls = parseZoomTileUrls(jsonLayer.optJSONObject("tilesByZoomZipUrls"));
        String venueId = jsonLayer.getString("venueId");
        // optInt gives 0 when tilesMaxZoom is absent or not numeric; order below follows the same
        // rule.
        Integer tilesMaxZoom = jsonLayer.optInt("tilesMaxZoom");
        String featureCollection = jsonLayer.optString("featureCollection");
        String styleSheet = jsonLayer.optString("styleSheet");
        List<Universe> universes = parseUniverses(jsonLayer.optJSONArray("universes"));
        Integer order = jsonLayer.optInt("order");
        String geometry = "{}";
        if (jsonLayer.has("geometry")) {
            // Reading the geometry through Polygon.fromJson and writing it back out re-serializes
            // it with the GeoJSON library. A layer without a geometry key keeps the literal empty
            // object text.
            geometry = Polygon.fromJson(jsonLayer.getJSONObject("geometry").toString()).toJson();
        }

        LatLngBounds bounds = null;
        Double latitudeMin = jsonLayer.optDouble("latitudeMin", Double.MAX_VALUE);
        Double latitudeMax = jsonLayer.optDouble("latitudeMax", Double.MAX_VALUE);
        Double longitudeMin = jsonLayer.optDouble("longitudeMin", Double.MAX_VALUE);
        Double longitudeMax = jsonLayer.optDouble("longitudeMax", Double.MAX_VALUE);

        // The flat fields are used only when all four are present; with three of the four, this
        // block is skipped and the nested bounds object is tried instead. Example: latitudeMin 10,
        // latitudeMax 11, longitudeMin 20, longitudeMax 21 gives corners (10, 20) and (11, 21).
        if (!latitudeMin.equals(defaultValue) && !latitudeMax.equals(defaultValue) && !longitudeMin.equals(defaultValue) && !longitudeMax.equals(defaultValue)) {
            LatLng southWest = new LatLng(latitudeMin, longitudeMin);
            LatLng northEast = new LatLng(latitudeMax, longitudeMax);
            bounds = new LatLngBounds.Builder().include(southWest).include(northEast).build();
        }

        JSONObject boundsJSON = jsonLayer.optJSONObject("bounds");
        // The flat fields take precedence, and bounds stays null when neither form is supplied.
        if (bounds == null && boundsJSON != null){
            bounds = parseBounds(boundsJSON);
        }

        // Double.MIN_VALUE, the smallest positive double, marks an absent zoom here, so 0 or any
        // ordinary number the JSON supplies is taken as given.
        double minZoomD = jsonLayer.optDouble("minZoom", Double.MIN_VALUE);
        double maxZoomD = jsonLayer.optDouble("maxZoom", Double.MIN_VALUE);
        float minZoom = 15f;
        if (minZoomD != Double.MIN_VALUE) {
            minZoom = (float) minZoomD;
        }
        Float maxZoom = null;
        if (maxZoomD != Double.MIN_VALUE) {
            maxZoom = (float) maxZoomD;
        }

        // minZoom is passed twice, once truncated to int and once as a float. With minZoom 16.7
        // the int is 16 and the float 16.7; without minZoom both come from 15, giving 15 and 15.0.
        // maxZoom stays null when absent.
        return new Layer(id, name, floor, type, tilesUrlTemplate, tilesZipUrl, tilesByZoomZipUrls, venueId, (int) minZoom, tilesMaxZoom, universes, featureCollection, styleSheet, order, geometry, bounds, minZoom, maxZoom);
    }

    public static List<Layer> parseLayers(JSONArray jsonLayers) throws JSONException {
        // Elements are parsed in array order. The first element that lacks a required field
        // throws, and the caller then gets no partial list.
        List<Layer> layers = new ArrayList<>();
        for (int i = 0; i < jsonLayers.length(); ++i) {
            Layer layer = parseLayer(jsonLayers.getJSONObject(i));
            layers.add(layer);
        }
        return layers;
    }

    // Copies only the top level: nested objects and arrays stay as org.json values, and a JSON
    // null value is stored as JSONObject.NULL, not Java null. Null input returns null; an empty
    // object returns an empty map, since names() is null for it.
    public static Map<String, Object> toMap(JSONObject object) throws JSONException {
        if (object == null)
            return null;
        Map<String, Object> map = new HashMap<>();
        org.json.JSONArray keysArray = object.names();

        if (keysArray != null) {
            // Iterate through the JSON object and create a HashMap of Keys/Values
            for (int i = 0; i < keysArray.length(); ++i) {
                String key = keysArray.getString(i);
                Object value = object.get(key);
                map.put(key, value);
            }
        }
        return map;
    }

    // Every element must carry objectClass or getString throws. Elements whose class is neither
    // place nor placeList are skipped, and the result keeps response order with places and lists
    // mixed together.
    public static List<PellatroObject> parsePlacesAndPlaceLists(String placesAndPlaceListsResp) throws JSONException {
        JSONArray jsonPlacesAndPlaceLists = new JSONArray(placesAndPlaceListsResp);
        List<PellatroObject> placesAndPlaceLists = new ArrayList<>();
        for (int i = 0; i < jsonPlacesAndPlaceLists.length(); ++i) {
            JSONObject jsonPlace = jsonPlacesAndPlaceLists.getJSONObject(i);
            if (jsonPlace.getString("objectClass").equals("place")) {
                Place place = parsePlace(jsonPlace);
                placesAndPlaceLists.add(place);
            }
            if (jsonPlace.getString("objectClass").equals("placeList")) {
                PlaceList placeList = parsePlaceList(jsonPlace);
                placesAndPlaceLists.add(placeList);
            }
        }
        return placesAndPlaceLists;
    }

    // A missing _id or name becomes an empty string through optString instead of an error.
    public static Item parseOrganization(JSONObject organizationJSON) {
        String id = organizationJSON.optString("_id");
        String name = organizationJSON.optString("name");
        return new Item(id, name);
    }

    // Each element must be an object, since getJSONObject throws otherwise; output order follows
    // the array.
    public static List<Item> parseOrganizations(JSONArray organizationArrayJSON) throws JSONException {
        List<Item> result = new ArrayList<>();
        for (int i = 0; i < organizationArrayJSON.length(); i++) {
            result.add(ApiJsonParser.parseOrganization(organizationArrayJSON.getJSONObject(i)));
        }
        return result;
    }

    // Malformed text makes the JSONObject constructor throw JSONException before any field is
    // read.
    public static Place parsePlace(String placeResp) throws JSONException {
        JSONObject jsonPlace = new JSONObject(placeResp);
        return parsePlace(jsonPlace);
    }

    // Builds a Place. Style values are layered in order: the hard-coded defaults first, then the
    // place type's style, then the place's own "style". A later non-empty value overrides an
    // earlier one.
    public static Place parsePlace(JSONObject jsonPlace) throws JSONException {

        String id = jsonPlace.getString("_id");
        String venueId = jsonPlace.getString("venueId");
        String name = jsonPlace.getString("name");
        // _id, venueId, name and alias are all required; any of them missing throws.
        String alias = jsonPlace.getString("alias");

        String cache = null;
        JSONObject cacheJson = jsonPlace.optJSONObject("cache");
        if (cacheJson != null) {
            // When a cache object is present it must hold the "30" key, or getString throws.
            // Without a cache object, cache stays null.
            cache = cacheJson.getString("30");
        }


        // Fallback style values, used when neither the place type nor the place itself supplies
        // one.
        String markerUrl = "";
        String fillColor = "#FF0000";
        String strokeColor = "#FF0000";
        Boolean markerDisplay = false;
        Integer strokeWidth = 0;
        Double fillOpacity = 0d;
        Double strokeOpacity = 0d;

        JSONObject placetypeJson = jsonPlace.optJSONObject("placeType");
        if (placetypeJson != null) {
            JSONObject placeTypeStyleJSON = placetypeJson.optJSONObject("style");
            if (placeTypeStyleJSON != null) {
                // isNull is true for an absent key as well as a JSON null, so one test covers
                // both. String fields also skip empty text; colors are lowercased, markerUrl is
                // kept as written. Numeric and boolean fields override on any non-null value,
                // including 0 or false.
                if (!placeTypeStyleJSON.isNull("markerUrl") && !placeTypeStyleJSON.getString("markerUrl").equals(""))
                    markerUrl = placeTypeStyleJSON.getString("markerUrl");
                if (!placeTypeStyleJSON.isNull("fillColor") && !placeTypeStyleJSON.getString("fillColor").equals(""))
                    fillColor = placeTypeStyleJSON.getString("fillColor").toLowerCase();
                if (!placeTypeStyleJSON.isNull("strokeColor") && !placeTypeStyleJSON.getString("strokeColor").equals(""))
                    strokeColor = placeTypeStyleJSON.getString("strokeColor").toLowerCase();
                if (!placeTypeStyleJSON.isNull("markerDisplay"))
                    markerDisplay = placeTypeStyleJSON.getBoolean("markerDisplay");
                if (!placeTypeStyleJSON.isNull("strokeWidth"))
                    strokeWidth = placeTypeStyleJSON.getInt("strokeWidth");
                if (!placeTypeStyleJSON.isNull("fillOpacity"))
                    fillOpacity = placeTypeStyleJSON.getDouble("fillOpacity");
                if (!placeTypeStyleJSON.isNull("strokeOpacity"))
                    strokeOpacity = placeTypeStyleJSON.getDouble("strokeOpacity");
            }
        }

        JSONObject styleJSON = jsonPlace.optJSONObject("style");
        if (styleJSON != null) {
            // Same rules as the place-type block. Running second lets the place's own values win.
            // Example: a place-type fillColor "#00AAFF" with a place fillColor "" leaves
            // "#00aaff", while a place fillColor "#FF00FF" gives "#ff00ff".
            if (!styleJSON.isNull("markerUrl") && !styleJSON.getString("markerUrl").equals(""))
                markerUrl = styleJSON.getString("markerUrl");
            if (!styleJSON.isNull("fillColor") && !styleJSON.getString("fillColor").equals(""))
                fillColor = styleJSON.getString("fillColor").toLowerCase();
            if (!styleJSON.isNull("strokeColor") && !styleJSON.getString("strokeColor").equals(""))
                strokeColor = styleJSON.getString("strokeColor").toLowerCase();
            if (!styleJSON.isNull("markerDisplay"))
                markerDisplay = styleJSON.getBoolean("markerDisplay");
            if (!styleJSON.isNull("strokeWidth"))
                strokeWidth = styleJSON.getInt("strokeWidth");
            if (!styleJSON.isNull("fillOpacity"))
                fillOpacity = styleJSON.getDouble("fillOpacity");
            if (!styleJSON.isNull("strokeOpacity"))
                strokeOpacity = styleJSON.getDouble("strokeOpacity");
        }

        List<Universe> universes = parseUniverses(jsonPlace.optJSONArray("universes"));
        List<ObjectTranslation> translations = parseTranslations(jsonPlace.optJSONArray("translations"));
        // optBoolean gives false for each of these flags when the key is absent.
        Boolean isSearchable = jsonPlace.optBoolean("isSearchable");
        Boolean isVisible = jsonPlace.optBoolean("isVisible");
        Boolean isClickable = jsonPlace.optBoolean("isClickable");
        JSONArray jsonTags = jsonPlace.optJSONArray("tags");


        // tags, like photos below, is an empty list rather than null when the key is absent.
        List<String> tags = new ArrayList<>();
        if (jsonTags != null) {
            for (int i = 0; i < jsonTags.length(); ++i) {
                tags.add(jsonTags.getString(i));
            }
        }
        Integer order = jsonPlace.optInt("order");

        // Same Double.MAX_VALUE marker for a missing floor as in parseLayer.
        Double defaultValue = Double.MAX_VALUE;
        Double floor = jsonPlace.optDouble("floor", defaultValue);
        // This compares primitive doubles, unlike the equals() check in parseLayer. For these
        // values the outcome is the same: a missing floor becomes null.
        if (floor.doubleValue() == defaultValue.doubleValue()) {
            floor = null;
        }
        // marker and entrance are null when their objects are absent, since parseLatLng returns
        // null for null input.
        GeoPoint marker = parseLatLng(jsonPlace.optJSONObject("marker"));
        GeoPoint entrance = parseLatLng(jsonPlace.optJSONObject("entrance"));

        // Serializing an empty JSONObject gives "{}", the same placeholder text parseLayer uses
        // for a missing geometry.
        String geometry = new JSONObject("{}").toString();
        if (jsonPlace.has("geometry")) {
            geometry = jsonPlace.optJSONObject("geometry").toString();
        }

        String placeTypeId = jsonPlace.optString("placeTypeId");
        JSONObject data = jsonPlace.optJSONObject("data");
        // Defaults of 18 and 100 apply when a zoom is absent or not numeric.
        double minZoom = jsonPlace.optDouble("minZoom", 18d);
        double maxZoom = jsonPlace.optDouble("maxZoom", 100d);

        JSONArray photosJson = jsonPlace.optJSONArray("photos");
        List<String> photos = new ArrayList<>();
        if (photosJson != null) {
            for (int i = 0; i < photosJson.length(); ++i) {
                photos.add(photosJson.getString(i));
            }
        }

        JSONArray openingHoursJSONArray = jsonPlace.optJSONArray("openingHours");
        List<Map<String, Object>> openingHours = new ArrayList<>();
        if (openingHoursJSONArray != null) {
            for (int i = 0; i < openingHoursJSONArray.length(); ++i) {
                // Each opening-hours slot becomes a shallow map of its fields, the same copy toMap
                // makes, so values keep their org.json types. Every element must be an object or
                // getJSONObject throws.
                Map<String, Object> map = new HashMap<>();
                // Pull items from the array
                JSONObject jsonSlot = openingHoursJSONArray.getJSONObject(i);
                // Iterate the jsonObject fields
                JSONArray jsonFields = jsonSlot.names();
                if (jsonFields != null) {
                    for (int j = 0; j < jsonFields.length(); ++j) {
                        String key = jsonFields.getString(j);
                        Object value = jsonSlot.get(key);
                        map.put(key, value);
                    }
                }
                openingHours.add(map);
            }
        }

        String phone = jsonPlace.optString("phone");
        // optString renders a JSON null as the text "null", so this maps a null phone to empty
        // text; an absent phone is already empty. website below is handled the same way.
        if (phone.equals("null")){
            phone = "";
        }

        String website = jsonPlace.optString("website");
        if (website.equals("null")){
            website = "";
        }

        Integer capacity = null;
        // getString returns a number as text, so 12 gives "12" and passes; the test rejects only
        // JSON null. optInt then reads 12. A value optInt cannot read as a number yields 0 rather
        // than null.
        if (jsonPlace.has("capacity") && !jsonPlace.getString("capacity").equals("null")) {
            capacity = jsonPlace.optInt("capacity");
        }

        Floor floorDetails = null;
        // floorDetails stays null when the key is absent or JSON null.
        if (jsonPlace.has("floorDetails") && !jsonPlace.isNull("floorDetails")) {
            floorDetails = parseFloorDetails(jsonPlace.getJSONObject("floorDetails"));
        }

        List<String> externalIds = null;
        // externalIds is null when absent or JSON null, and an empty list when the array is empty.
        if (jsonPlace.has("externalIds") && !jsonPlace.isNull("externalIds")) {
            externalIds = toStringList(jsonPlace.getJSONArray("externalIds"));
        }

        return new Place(id, venueId, name, alias, markerUrl, cache, fillColor, strokeColor, fillOpacity, strokeOpacity, strokeWidth, order, floor, isSearchable, isVisible, isClickable, marker, entrance, geometry, universes, translations, placeTypeId, markerDisplay, data, minZoom, maxZoom, photos, openingHours, phone, website, capacity, floorDetails, externalIds);
    }

    public static PlaceDetails parsePlaceDetails(String placeDetailsResp) throws JSONException {
        JSONObject jsonPlaceDetails = new JSONObject(placeDetailsResp);
        return parsePlaceDetails(jsonPlaceDetails);
    }

    // Only _id is required among the top-level fields. Text fields default to empty when absent or
    // JSON null, place type, venue and data become shallow maps, style becomes a Style, and the
    // floor comes from the nested floor object.
    public static PlaceDetails parsePlaceDetails(JSONObject jsonPlaceDetails) throws JSONException {
        String id = jsonPlaceDetails.getString("_id");
        String name = "";
        if (jsonPlaceDetails.has("name") && !jsonPlaceDetails.isNull("name")) {
            name = jsonPlaceDetails.optString("name");
        }

        // A missing floor object gives null floorDetails.
        Floor floorDetails = ApiJsonParser.parseFloorDetails(jsonPlaceDetails.optJSONObject("floor"));


        String geometry = new JSONObject("{}").toString();
        if (jsonPlaceDetails.has("geometry")) {
            geometry = jsonPlaceDetails.optJSONObject("geometry").toString();
        }

        GeoPoint marker = null;
        if (jsonPlaceDetails.has("marker")) {
            GeoPoint latLng = ApiJsonParser.parseLatLng(jsonPlaceDetails.optJSONObject("marker"));
            // The marker's floor number is taken from floorDetails, so this step relies on a floor
            // object being present whenever a marker is.
            marker = new GeoPoint(latLng, floorDetails.getNumber());
        }

        // The key here is lowercase placetype, unlike the placeType key parsePlace reads.
        Map<String, Object> placeType = ApiJsonParser.toMap(jsonPlaceDetails.optJSONObject("placetype"));
        Map<String, Object> venue = ApiJsonParser.toMap(jsonPlaceDetails.optJSONObject("venue"));
        // parseStyle sets only the keys present in the style object; a missing object gives null.
        Style style = ApiJsonParser.parseStyle(jsonPlaceDetails.optJSONObject("style"));
        Map<String, Object> data = ApiJsonParser.toMap(jsonPlaceDetails.optJSONObject("data"));

        List<ObjectTranslation> translations = ApiJsonParser.parseTranslations(jsonPlaceDetails.optJSONArray("translations"));
        List<Universe> universes = ApiJsonParser.parseUniverses(jsonPlaceDetails.optJSONArray("universes"));

        JSONArray photosJson = jsonPlaceDetails.optJSONArray("photos");
        List<String> photos = new ArrayList<>();
        if (photosJson != null) {
            for (int i = 0; i < photosJson.length(); ++i) {
                photos.add(photosJson.getString(i));
            }
        }

        JSONArray openingHoursJSONArray = jsonPlaceDetails.optJSONArray("openingHours");
        List<Map<String, Object>> openingHours = new ArrayList<>();
        if (openingHoursJSONArray != null) {
            for (int i = 0; i < openingHoursJSONArray.length(); ++i) {
                Map<String, Object> map = new HashMap<>();
                // Pull items from the array
                JSONObject jsonSlot = openingHoursJSONArray.getJSONObject(i);
                // Iterate the jsonObject fields
                JSONArray jsonFields = jsonSlot.names();
                if (jsonFields != null) {
                    for (int j = 0; j < jsonFields.length(); ++j) {
                        String key = jsonFields.getString(j);
                        Object value = jsonSlot.get(key);
                        map.put(key, value);
                    }
                }
                openingHours.add(map);
            }
        }

        String phone = "";
        if (jsonPlaceDetails.has("phone") && !jsonPlaceDetails.isNull("phone")) {
            phone = jsonPlaceDetails.optString("phone");
        }

        String website = "";
        if (jsonPlaceDetails.has("website") && !jsonPlaceDetails.isNull("website")) {
            website = jsonPlaceDetails.optString("website");
        }

        Integer capacity = null;
        if (jsonPlaceDetails.has("capacity") && !jsonPlaceDetails.isNull("capacity")) {
            capacity = jsonPlaceDetails.optInt("capacity");
        }

        String calendarEmail = "";
        if (jsonPlaceDetails.has("calendarEmail") && !jsonPlaceDetails.isNull("calendarEmail")) {
            calendarEmail = jsonPlaceDetails.optString("calendarEmail");
        }

        String timezone = "";
        if (jsonPlaceDetails.has("timezone") && !jsonPlaceDetails.isNull("timezone")) {
            timezone = jsonPlaceDetails.optString("timezone");
        }

        String shareLink = "";
        if (jsonPlaceDetails.has("shareLink") && !jsonPlaceDetails.isNull("shareLink")) {
            shareLink = jsonPlaceDetails.optString("shareLink");
        }


        JSONArray calendarEventsJSONArray = jsonPlaceDetails.optJSONArray("calendarEvents");
        // calendarEvents is null when absent, unlike photos and openingHours, which fall back to
        // empty lists; callers need to tell absent from empty.
        List<Map<String, Object>> calendarEvents = null;
        if (calendarEventsJSONArray != null) {
            calendarEvents = new ArrayList<>();
            for (int i = 0; i < calendarEventsJSONArray.length(); ++i) {
                Map<String, Object> map = new HashMap<>();
                // Pull items from the array
                JSONObject jsonSlot = calendarEventsJSONArray.getJSONObject(i);
                // Iterate the jsonObject fields
                JSONArray jsonFields = jsonSlot.names();
                if (jsonFields != null) {
                    for (int j = 0; j < jsonFields.length(); ++j) {
                        String key = jsonFields.getString(j);
                        Object value = jsonSlot.get(key);
                        map.put(key, value);
                    }
                }
                calendarEvents.add(map);
            }
        }


        // issueTypes is null when absent or JSON null, and otherwise a list built by
        // parseIssueTypes.
        List<FilterViewModel> issueTypes = null;
        if (jsonPlaceDetails.has("issueTypes") && !jsonPlaceDetails.isNull("issueTypes")) {
            issueTypes = parseIssueTypes(jsonPlaceDetails.optJSONArray("issueTypes"));
        }

        List<String> externalIds = null;
        if (jsonPlaceDetails.has("externalIds") && !jsonPlaceDetails.isNull("externalIds")) {
            externalIds = toStringList(jsonPlaceDetails.getJSONArray("externalIds"));
        }

        return new PlaceDetails(id, name, floorDetails, geometry, marker, placeType, venue, style, data, translations, universes, calendarEmail, photos, openingHours, phone, website, capacity, timezone, shareLink, calendarEvents, issueTypes, externalIds);
    }

    public static PlaceList parsePlaceList(String jsonPlaceListResp) throws JSONException {
        JSONObject jsonPlaceList = new JSONObject(jsonPlaceListResp);
        return parsePlaceList(jsonPlaceList);
    }

    public static PlaceList parsePlaceList(JSONObject jsonPlaceList) throws JSONException {
        // _id, name, alias, venueId, translations, placeIds and isSearchable are required.
        // universes and data are null when absent.
        String id = jsonPlaceList.getString("_id");
        String name = jsonPlaceList.getString("name");
        String alias = jsonPlaceList.getString("alias");
        String venueId = jsonPlaceList.getString("venueId");
        List<ObjectTranslation> translations = ApiJsonParser.parseTranslations(jsonPlaceList.getJSONArray("translations"));
        List<Universe> universes = ApiJsonParser.parseUniverses(jsonPlaceList.optJSONArray("universes"));
        List<String> placeIds = new ArrayList<>();
        JSONArray jsonPlaceIds = jsonPlaceList.getJSONArray("placeIds");
        for (int i = 0; i < jsonPlaceIds.length(); ++i) {
            placeIds.add(jsonPlaceIds.getString(i));
        }

        String icon = null;
        // icon wins over iconUrl when both keys exist; with neither, icon stays null.
        if(jsonPlaceList.has("icon")) {
            icon = jsonPlaceList.optString("icon");
        } else if(jsonPlaceList.has("iconUrl")) {
            icon = jsonPlaceList.optString("iconUrl");
        }
        boolean isSearchable = jsonPlaceList.getBoolean("isSearchable");
        JSONObject data = jsonPlaceList.optJSONObject("data");

        return new PlaceList(id, name, alias, translations, universes, placeIds, icon, isSearchable, venueId, data);
    }

    public static List<Place> parsePlaces(String placesResp) throws JSONException {
        List<Place> places = new ArrayList<>();
        // Unlike parsePlacesAndPlaceLists, every element is treated as a place regardless of
        // objectClass.
        JSONArray jsonPlaces = new JSONArray(placesResp);
        for (int i = 0; i < jsonPlaces.length(); ++i) {
            JSONObject jsonPlace = jsonPlaces.getJSONObject(i);
            Place place = parsePlace(jsonPlace);
            places.add(place);
        }
        return places;
    }

    public static Route parseRouteStep(JSONObject jsonStep) throws JSONException {
        Double _floor = null;
        // isNull covers both an absent key and JSON null, so each of the three floors is null in
        // either case; a present value must be numeric or getDouble throws.
        if (!jsonStep.isNull("floor")) {
            _floor = jsonStep.getDouble("floor");
        }

        Floor floorDetails = null;
        if (jsonStep.has("floorDetails") && !jsonStep.isNull("floorDetails")) {
            floorDetails = parseFloorDetails(jsonStep.getJSONObject("floorDetails"));
        }

        Double _fromFloor = null;
        if (!jsonStep.isNull("fromFloor")) {
            _fromFloor = jsonStep.getDouble("fromFloor");
        }

        Floor fromFloorDetails = null;
        if (jsonStep.has("fromFloorDetails") && !jsonStep.isNull("fromFloorDetails")) {
            fromFloorDetails = parseFloorDetails(jsonStep.getJSONObject("fromFloorDetails"));
        }

        Double _toFloor = null;
        if (!jsonStep.isNull("toFloor")) {
            _toFloor = jsonStep.getDouble("toFloor");
        }

        Floor toFloorDetails = null;
        if (jsonStep.has("toFloorDetails") && !jsonStep.isNull("toFloorDetails")) {
            toFloorDetails = parseFloorDetails(jsonStep.getJSONObject("toFloorDetails"));
        }

        // isStart and isEnd default to false. distance and timeToEnd are required, while
        // traveltime becomes NaN when absent.
        Boolean _start = jsonStep.optBoolean("isStart", false);
        Boolean _finish = jsonStep.optBoolean("isEnd", false);
        Double _distance = jsonStep.getDouble("distance");
        Double _traveltime = jsonStep.optDouble("traveltime");
        Double _timeToEnd = jsonStep.getDouble("timeToEnd");

        LatLngBounds _bounds = null;
        // bounds may be a four-number array, read by parseBoundsWithPadding and widened, or an
        // object with southWest and northEast corners, read without padding. Neither form leaves
        // bounds null.
        if (jsonStep.optJSONArray("bounds") != null) {
            JSONArray jsonBounds = jsonStep.getJSONArray("bounds");
            _bounds = ApiJsonParser.parseBoundsWithPadding(jsonBounds);
        } else {
            JSONObject jsonBounds = jsonStep.optJSONObject("bounds");
            if (jsonBounds != null) {
                _bounds = ApiJsonParser.parseBounds(jsonBounds);
            }
        }
        String connectorTypeTo = jsonStep.optString("connectorTypeTo");
        String connectorTypeFrom = jsonStep.optString("connectorTypeFrom");

        List<LatLng> _path = new ArrayList<>();
        // path is required and may be empty, which gives an empty point list.
        JSONArray jsonPath = jsonStep.getJSONArray("path");

        for (int i = 0; i < jsonPath.length(); ++i) {
            // A path point is either an object with latitude and longitude or a two-element
            // [latitude, longitude] array. optJSONObject returns null for the array form, which
            // sends it to the else branch; the parsed GeoPoint is stored as a LatLng.
            JSONObject pathPoint = jsonPath.optJSONObject(i);

            if (pathPoint != null) {
                _path.add(ApiJsonParser.parseLatLng(pathPoint));
            } else {
                _path.add(new LatLng(jsonPath.getJSONArray(i).getDouble(0), jsonPath.getJSONArray(i).getDouble(1)));
            }
        }

        return new Route(_floor, _fromFloor, _toFloor, _start, _finish, _traveltime, _timeToEnd, _bounds, _distance, connectorTypeTo, connectorTypeFrom, _path, floorDetails, fromFloorDetails, toFloorDetails);
    }

    public static Toggle parseWhitelabel(String whitelabelResp) throws JSONException {
        JSONObject jsonObject = new JSONObject(whitelabelResp);
        // A missing or non-boolean whitelabel flag reads as false.
        boolean whitelabel = jsonObject.optBoolean("whitelabel", false);
        return new Toggle(whitelabel);
    }

    public static List<PellatroObject> parseSearchHits(String searchHitResp) throws JSONException {
        List<PellatroObject> places = new ArrayList<>();
        JSONObject searchResp = new JSONObject(searchHitResp);
        // hits is required. Each hit's objectClass picks the place, venue or placeList parser;
        // hits of any other class are dropped and response order is kept.
        JSONArray jsonHits = searchResp.getJSONArray("hits");
        for (int i = 0; i < jsonHits.length(); ++i) {
            JSONObject hit = jsonHits.getJSONObject(i);
            String objectClass = hit.getString("objectClass");
            PellatroObject searchResult = null;
            if ("place".equals(objectClass)) {
                searchResult = ApiJsonParser.parsePlace(hit);
            } else if ("venue".equals(objectClass)) {
                searchResult = ApiJsonParser.parseVenue(hit);
            } else if ("placeList".equals(objectClass)) {
                PlaceList placeList = ApiJsonParser.parsePlaceList(hit);
                searchResult = placeList;
            }
            if(searchResult != null) {
                places.add(searchResult);
            }
        }
        return places;
    }

    // A null array gives an empty list. optString turns each element into text, so a number such
    // as 5 comes back as "5".
    public static List<String> toStringList(JSONArray array) {
        ArrayList<String> result = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); ++i) {
                result.add(array.optString(i));
            }
        }
        return result;
    }

    public static Style parseStyle(JSONObject styleJSON) {

        // Unlike parsePlace, nothing is layered or defaulted here: only keys present in the JSON
        // are set on the builder, and every other property keeps the builder's own default.
        if(styleJSON == null) return null;

        Style.StyleBuilder styleBuilder = new Style.StyleBuilder();

        if (styleJSON.has("fillColor"))
            styleBuilder.setFillColor(styleJSON.optString("fillColor"));

        if (styleJSON.has("fillOpacity"))
            styleBuilder.setFillOpacity(styleJSON.optDouble("fillOpacity"));

        if (styleJSON.has("strokeColor"))
            styleBuilder.setStrokeColor(styleJSON.optString("strokeColor"));

        if (styleJSON.has("strokeOpacity"))
            styleBuilder.setStrokeOpacity(styleJSON.optDouble("strokeOpacity"));

        if (styleJSON.has("strokeWidth"))
            styleBuilder.setStrokeWidth(styleJSON.optInt("strokeWidth"));

        if (styleJSON.has("markerDisplay"))
            styleBuilder.setMarkerDisplay(styleJSON.optBoolean("markerDisplay"));

        if (styleJSON.has("shapeDisplay"))
            styleBuilder.setShapeDisplay(styleJSON.optBoolean("shapeDisplay"));

        // polygonDisplay feeds the same setter as shapeDisplay and runs after it, so it wins when
        // both keys exist: shapeDisplay true with polygonDisplay false yields false.
        if (styleJSON.has("polygonDisplay"))
            styleBuilder.setShapeDisplay(styleJSON.optBoolean("polygonDisplay"));

        if (styleJSON.has("titleDisplay"))
            styleBuilder.setTitleDisplay(styleJSON.optBoolean("titleDisplay"));

        if (styleJSON.has("iconName"))
            styleBuilder.setIconName(styleJSON.optString("iconName"));

        if (styleJSON.has("title"))
            styleBuilder.setTitle(styleJSON.optString("title"));

        // The zoom checks also skip JSON null, which optDouble would otherwise turn into NaN.
        if (styleJSON.has("minZoom") && !styleJSON.isNull("minZoom"))
            styleBuilder.setMinZoom(styleJSON.optDouble("minZoom"));

        if (styleJSON.has("maxZoom") && !styleJSON.isNull("maxZoom"))
            styleBuilder.setMaxZoom(styleJSON.optDouble("maxZoom"));

        return styleBuilder.build();
    }

    public static StyleClass parseStyleEntry(String styleSheetId, String styleClassName, JSONObject jsonStyle) {

        // The id joins sheet id and class name with no separator: "s1" and "room" give "s1room".
        String id = styleSheetId + styleClassName;
        String name = styleClassName;
        String fill = jsonStyle.optString("fillColor");
        String stroke = jsonStyle.optString("strokeColor");
        // Opacities and stroke width default to 1 when absent; the colors default to empty text.
        Double fillOpacity = jsonStyle.optDouble("fillOpacity", 1d);
        Double strokeOpacity = jsonStyle.optDouble("strokeOpacity", 1d);
        Double strokeWidth = jsonStyle.optDouble("strokeWidth", 1d);

        return new StyleClass(id, name, fillOpacity.floatValue(), fill, strokeOpacity.floatValue(), strokeWidth.floatValue(), stroke);
    }

    public static List<StyleClass> parseStyleEntries(String styleSheetId, JSONObject jsonStyle) throws JSONException {
        List<StyleClass> styleEntries = new ArrayList<>();

        // One StyleClass per key of the style object. Each value must be an object or
        // getJSONObject throws, and the result follows the key iterator's order.
        Iterator<String> key = jsonStyle.keys();
        while (key.hasNext()) {
            String className = key.next();
            JSONObject jsonStyleClass = jsonStyle.getJSONObject(className);
            StyleClass entry = parseStyleEntry(styleSheetId, className, jsonStyleClass);
            styleEntries.add(entry);
        }

        return styleEntries;
    }

    public static StyleSheet parseStyleSheet(JSONObject jsonStyleSheet) throws JSONException {
        // _id, name and the style object are all required.
        String styleSheetId = jsonStyleSheet.getString("_id");
        String styleSheetName = jsonStyleSheet.getString("name");
        List<StyleClass> styleClasses = parseStyleEntries(styleSheetId, jsonStyleSheet.getJSONObject("style"));
        return new StyleSheet(styleSheetId, styleSheetName, styleClasses);
    }

    public static List<StyleSheet> parseStyleSheets(JSONArray jsonStyleSheets) throws JSONException {
        List<StyleSheet> styleSheets = new ArrayList<>();
        for (int i = 0; i < jsonStyleSheets.length(); ++i) {
            StyleSheet styleSheet = parseStyleSheet(jsonStyleSheets.getJSONObject(i));
            styleSheets.add(styleSheet);
        }
        return styleSheets;
    }

    public static ObjectTranslation parseTranslation(JSONObject jsonTranslation) throws JSONException {
        if (jsonTranslation == null) {
            return null;
        }
        String id = jsonTranslation.optString("_id");
        String title = jsonTranslation.optString("title");
        String subtitle = "";
        // subTitle is preferred when both spellings exist; with neither, the subtitle is empty
        // text.
        if (jsonTranslation.has("subTitle")) {
            subtitle = jsonTranslation.optString("subTitle");
        } else if (jsonTranslation.has("subtitle")) {
            subtitle = jsonTranslation.optString("subtitle");
        }
        String details = jsonTranslation.optString("details");
        String language = jsonTranslation.optString("language");
        return new ObjectTranslation(id, title, subtitle, details, language);
    }

    public static List<ObjectTranslation> parseTranslations(JSONArray jsonTranslations) throws JSONException {
        if (jsonTranslations == null) {
            return null;
        }
        List<ObjectTranslation> translations = new ArrayList<>();
        // A non-object element yields a null entry, because optJSONObject gives null and
        // parseTranslation returns null for it.
        for (int i = 0; i < jsonTranslations.length(); ++i) {
            ObjectTranslation translation = parseTranslation(jsonTranslations.optJSONObject(i));
            translations.add(translation);
        }
        return translations;
    }

    public static Universe parseUniverse(String jsonUniverseResp) throws JSONException {
        JSONObject jsonUniverse = new JSONObject(jsonUniverseResp);
        return parseUniverse(jsonUniverse);
    }

    public static Universe parseUniverse(JSONObject jsonUniverse) throws JSONException {
        // Both _id and name are required.
        String id = jsonUniverse.getString("_id");
        String name = jsonUniverse.getString("name");
        return new Universe(id, name);
    }

    private static Category.CategoryItem parseFieldError(JSONObject jsonError, String fieldName) {
        String message = jsonError.optString("message");
        String code = jsonError.optString("code");
        // A missing expected array gives an empty list; non-string entries are taken as their text
        // form.
        JSONArray jsonExpectedList = jsonError.optJSONArray("expected");
        List<String> expectedList = new ArrayList<>();
        if (jsonExpectedList != null) {
            for (int i = 0; i < jsonExpectedList.length(); ++i) {
                String value = jsonExpectedList.optString(i);
                expectedList.add(value);
            }
        }
        return new Category.CategoryItem(message, fieldName, code, expectedList);
    }

    public static List<Universe> parseUniverses(JSONArray jsonUniverses) throws JSONException {
        if (jsonUniverses == null) {
            return null;
        }
        List<Universe> universes = new ArrayList<>();
        for (int i = 0; i < jsonUniverses.length(); ++i) {
            // Elements may be full objects or bare id strings: ["u1", {"_id":"u2","name":"Main"}]
            // gives Universe("u1", "") and Universe("u2", "Main"). A null array returns null.
            Universe universe = jsonUniverses.optJSONObject(i) != null ? parseUniverse(jsonUniverses.optJSONObject(i)) : new Universe(jsonUniverses.optString(i), "");
            universes.add(universe);
        }
        return universes;
    }

    static Level parseConnector(JSONObject jsonConnector) throws JSONException {
        if (jsonConnector == null) {
            return null;
        }
        // A connector object needs all three fields or getBoolean or getString throws.
        boolean isAccessible = jsonConnector.getBoolean("isAccessible");
        String type = jsonConnector.getString("type");
        String direction = jsonConnector.getString("direction");
        return new Level(isAccessible, type, direction);
    }

    public static Section parseUser(String userinformation) throws JSONException {
        JSONObject jsonUserInformation = new JSONObject(userinformation);
        String displayName = jsonUserInformation.optString("displayName");
        String email = jsonUserInformation.optString("email");
        // The organizations array is passed through as optJSONArray returns it.
        List<Item> organizations = parseOrganizations(jsonUserInformation.optJSONArray("organizations"));
        return new Section(displayName, email, organizations);
    }

    static RoutingEdge parseEdge(JSONObject jsonEdge, Map<String, OlVertex> vertexMap) throws JSONException {
        RoutingEdge result;
        // Endpoints are looked up by id in vertexMap, so every node has to be registered before
        // edges are parsed; an id not in the map gives a null endpoint.
        OlVertex v = vertexMap.get(jsonEdge.getString("v"));
        OlVertex w = vertexMap.get(jsonEdge.getString("w"));
        JSONObject edgeValueJson = jsonEdge.getJSONObject("value");

        Map<String, Double> durationsPerMode = new HashMap<>();
        Map<String, Double> averageSpeeds = new HashMap<>();
        double penalty = edgeValueJson.getDouble("penalty");
        // durationsPerMode keys come straight from the JSON object, while averageSpeeds are keyed
        // by each mode's _id. penalty, durationsPerMode and modes are required.
        JSONObject durationsPerModeJson = edgeValueJson.getJSONObject("durationsPerMode");
        Iterator<String> keys = durationsPerModeJson.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            durationsPerMode.put(key, durationsPerModeJson.getDouble(key));
        }

        JSONArray modes = edgeValueJson.getJSONArray("modes");
        for(int i = 0; i < modes.length(); ++i) {
            JSONObject modeJson = modes.getJSONObject(i);
            averageSpeeds.put(modeJson.getString("_id"), modeJson.getDouble("averageSpeed"));
        }

        result = new RoutingEdge(v, w, penalty, durationsPerMode, averageSpeeds);

        return result;
    }

    public static Venue parseVenue(String venueResp) throws JSONException {
        JSONObject jsonVenue = new JSONObject(venueResp);
        return parseVenue(jsonVenue);
    }

    private static Translation parseLocalizedTitle(JSONObject jsonLocalizedTitle) {
        if (jsonLocalizedTitle == null) {
            return null;
        }
        String language = jsonLocalizedTitle.optString("language");
        String title = jsonLocalizedTitle.optString("title");
        String shortTitle = jsonLocalizedTitle.optString("shortTitle");
        return new Translation(language, title, shortTitle);
    }

    // Builds a Venue. The icon falls back to the default URL when "icon" is JSON null or empty.
    // "iconUrl" is consulted only when "icon" is absent.
    public static Venue parseVenue(JSONObject jsonVenue) throws JSONException {
        String id = jsonVenue.getString("_id");
        String name = jsonVenue.getString("name");
        String owner = jsonVenue.optString("owner");
        String alias = jsonVenue.getString("alias");
        String defaultLanguage = jsonVenue.getString("defaultLanguage");
        JSONArray jsonSupportedLanguages = jsonVenue.getJSONArray("supportedLanguages");
        List<String> supportedLanguages = new ArrayList<>();
        for (int i = 0; i < jsonSupportedLanguages.length(); ++i) {
            supportedLanguages.add(jsonSupportedLanguages.getString(i));
        }
        String icon = "https://cdn.example/sdk/maps.js/images/venue-50.png";
        String iconBase64 = null;
        if(jsonVenue.has("icon")) {
            // The default icon applies when the icon key is absent, and also when it holds a JSON
            // null, which optString renders as the text "null", or empty text.
            icon = jsonVenue.optString("icon","https://cdn.example/sdk/maps.js/images/venue-50.png");
            if("null".equals(icon) || "".equals(icon)) {
                icon = "https://cdn.example/sdk/maps.js/images/venue-50.png";
            }
        } else if(jsonVenue.has("iconUrl")) {
            icon = jsonVenue.optString("iconUrl");
        }

        // The cached "30" entry is read first, and a top-level iconBase64 then overrides it.
        if (jsonVenue.has("cache")) {
            JSONObject cache = jsonVenue.optJSONObject("cache");
            if (cache != null && cache.has("30")) {
                iconBase64 = cache.optString("30");
            }
        }

        if (jsonVenue.has("iconBase64")) {
            iconBase64 = jsonVenue.optString("iconBase64");
        }

        GeoPoint marker = null;
        // marker wins over markerCoordinate; with neither, marker is null.
        if (jsonVenue.has("marker")) {
            marker = ApiJsonParser.parseLatLng(jsonVenue.optJSONObject("marker"));
        } else if(jsonVenue.has("markerCoordinate")) {
            marker = ApiJsonParser.parseLatLng(jsonVenue.optJSONObject("markerCoordinate"));
        }


        GeoPoint defaultCenter = ApiJsonParser.parseLatLng(jsonVenue.optJSONObject("defaultCenter"));

        Double defaultZoom = null;
        // isNull is true for an absent key, so defaultZoom is null when missing; a present
        // non-numeric value makes getDouble throw.
        if (!jsonVenue.isNull("defaultZoom")) {
            defaultZoom = jsonVenue.getDouble("defaultZoom");
        }

        String geometry = "{}";
        if (jsonVenue.has("geometry")) {
            // geometry is stored as serialized JSON text, with "{}" when absent.
            geometry = jsonVenue.optJSONObject("geometry").toString();
        }

        List<Universe> universes = ApiJsonParser.parseUniverses(jsonVenue.optJSONArray("universes"));

        List<ObjectTranslation> translations = ApiJsonParser.parseTranslations(jsonVenue.optJSONArray("translations"));
        Boolean areQrcodesDeployed = jsonVenue.optBoolean("areQrcodesDeployed");
        Boolean areIbeaconsDeployed = jsonVenue.optBoolean("areIbeaconsDeployed");
        // The pattern carries no zone, so times are read in the device's default time zone. parse
        // reads from the start and ignores trailing text such as fractional seconds or a zone
        // suffix; an absent or unreadable value falls back to the current time.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date updated;
        try {
            updated = dateFormat.parse(jsonVenue.optString("updated"));
        } catch (ParseException e) {
            updated = new Date();
        }
        JSONObject data = jsonVenue.optJSONObject("data");
        JSONObject indoorLocationProviders = jsonVenue.optJSONObject("indoorLocationProviders");

        // Double.MIN_VALUE marks an absent floor, bearing or pitch. It is positive, so an absent
        // bearing passes the check below unchanged.
        double defaultFloor = jsonVenue.optDouble("defaultFloor", Double.MIN_VALUE);

        double defaultBearing = jsonVenue.optDouble("defaultBearing", Double.MIN_VALUE);
        // Shift negative bearings into the 0-360 range.
        if (defaultBearing < 0) {
            // A single shift: -90 becomes 270, while a value below -360 such as -450 becomes -90.
            defaultBearing = 360 + defaultBearing;
        }
        double defaultPitch = jsonVenue.optDouble("defaultPitch", Double.MIN_VALUE);

        List<String> externalIds = null;
        if (jsonVenue.has("externalIds") && !jsonVenue.isNull("externalIds")) {
            externalIds = toStringList(jsonVenue.getJSONArray("externalIds"));
        }

        return new Venue(id, name, owner, alias, defaultLanguage, supportedLanguages, icon, iconBase64, marker, defaultCenter, defaultZoom, geometry, universes, translations, areQrcodesDeployed, areIbeaconsDeployed, updated, data, indoorLocationProviders, defaultFloor, defaultBearing, defaultPitch, externalIds);
    }

    private static Floor parseFloorDetails (JSONObject jsonFloorDetails) throws JSONException {
        if (jsonFloorDetails == null) {
            return null;
        }

        Double number = null;
        // number is null only when the key is absent; a present but non-numeric or JSON null value
        // gives NaN.
        if (jsonFloorDetails.has("number")) {
            number = jsonFloorDetails.optDouble("number");
        }
        String name = jsonFloorDetails.optString("name");

        List<Translation> translations = null;
        if (jsonFloorDetails.has("translations")) {
            // translations, when present, must be an array or getJSONArray throws.
            translations = parseLocalizedTitles(jsonFloorDetails.getJSONArray("translations"));
        }

        return new Floor(number, name, translations);
    }

    public static DividerItem parseVenueDetails(String venueJson) throws JSONException {
        JSONObject json = new JSONObject(venueJson);
        return parseVenueDetails(json);
    }

    private static Category parseErrorResponse(JSONObject jsonError) throws JSONException {
        String message = jsonError.optString("message");
        JSONObject jsonErrors = jsonError.optJSONObject("errors");
        List<Category.CategoryItem> categoryItems = new ArrayList<>();
        // Only entries of errors that are objects become items, each named by its key; other
        // entries are skipped. No errors object gives an empty item list.
        if (jsonErrors != null) {
            Iterator<String> itKeys = jsonErrors.keys();
            while (itKeys.hasNext()) {
                String key = itKeys.next();
                Object jObject = jsonErrors.get(key);
                if (jObject instanceof JSONObject) {
                    JSONObject jsonFieldError = jsonErrors.getJSONObject(key);
                    categoryItems.add(parseFieldError(jsonFieldError, key));
                }
            }
        }
        return new Category(message, categoryItems);
    }

    public static DividerItem parseVenueDetails(JSONObject jsonVenueDetails) throws JSONException {
        String id = jsonVenueDetails.getString("_id");
        String name = jsonVenueDetails.getString("name");
        String alias = jsonVenueDetails.getString("alias");
        // Same field handling as parseVenue, except defaultLanguage is optional here and owner,
        // the deployment flags and the updated date are not read.
        String defaultLanguage = jsonVenueDetails.optString("defaultLanguage");

        JSONArray jsonSupportedLanguages = jsonVenueDetails.getJSONArray("supportedLanguages");
        List<String> supportedLanguages = new ArrayList<>();
        for (int i = 0; i < jsonSupportedLanguages.length(); ++i) {
            supportedLanguages.add(jsonSupportedLanguages.getString(i));
        }

        String icon = "https://cdn.example/sdk/maps.js/images/venue-50.png";
        String iconBase64 = null;
        if(jsonVenueDetails.has("icon")) {
            icon = jsonVenueDetails.optString("icon", "https://cdn.example/sdk/maps.js/images/venue-50.png");
            if("null".equals(icon) || "".equals(icon)) {
                icon = "https://cdn.example/sdk/maps.js/images/venue-50.png";
            }
        } else if(jsonVenueDetails.has("iconUrl")) {
            icon = jsonVenueDetails.optString("iconUrl");
        }

        if (jsonVenueDetails.has("cache")) {
            JSONObject cache = jsonVenueDetails.optJSONObject("cache");
            if (cache != null && cache.has("30")) {
                iconBase64 = cache.optString("30");
            }
        }

        if (jsonVenueDetails.has("iconBase64")) {
            iconBase64 = jsonVenueDetails.optString("iconBase64");
        }

        GeoPoint marker = null;
        if (jsonVenueDetails.has("marker")) {
            marker = ApiJsonParser.parseLatLng(jsonVenueDetails.optJSONObject("marker"));
        } else if(jsonVenueDetails.has("markerCoordinate")) {
            marker = ApiJsonParser.parseLatLng(jsonVenueDetails.optJSONObject("markerCoordinate"));
        }

        GeoPoint defaultCenter = ApiJsonParser.parseLatLng(jsonVenueDetails.optJSONObject("defaultCenter"));

        Double defaultZoom = null;
        if (!jsonVenueDetails.isNull("defaultZoom")) {
            defaultZoom = jsonVenueDetails.getDouble("defaultZoom");
        }

        String geometry = "{}";
        if (jsonVenueDetails.has("geometry")) {
            geometry = jsonVenueDetails.optJSONObject("geometry").toString();
        }

        List<Universe> universes = ApiJsonParser.parseUniverses(jsonVenueDetails.optJSONArray("universes"));

        List<ObjectTranslation> translations = ApiJsonParser.parseTranslations(jsonVenueDetails.optJSONArray("translations"));

        JSONObject data = jsonVenueDetails.optJSONObject("data");

        JSONObject indoorLocationProviders = jsonVenueDetails.optJSONObject("indoorLocationProviders");

        double defaultFloor = jsonVenueDetails.optDouble("defaultFloor", Double.MIN_VALUE);

        double defaultBearing = jsonVenueDetails.optDouble("defaultBearing", Double.MIN_VALUE);
        // Shift negative bearings into the 0-360 range.
        if (defaultBearing < 0) {
            defaultBearing = 360 + defaultBearing;
        }
        double defaultPitch = jsonVenueDetails.optDouble("defaultPitch", Double.MIN_VALUE);

        List<String> externalIds = null;
        if (jsonVenueDetails.has("externalIds") && !jsonVenueDetails.isNull("externalIds")) {
            externalIds = toStringList(jsonVenueDetails.getJSONArray("externalIds"));
        }
        return new DividerItem(id, name, alias, defaultLanguage, supportedLanguages, icon, iconBase64, marker, defaultCenter, defaultZoom, geometry, universes, translations, data, indoorLocationProviders, defaultFloor, defaultBearing, defaultPitch, externalIds);
    }

    static OlVertex parseNode(JSONObject jsonVertex) throws JSONException {
        OlVertex result;

        // The vertex id is read from v, the same key parseEdge uses for an endpoint. lat, lon and
        // value are required; floor is NaN when absent and connector null when absent. The final
        // constructor flag is false here.
        String id = jsonVertex.getString("v");
        JSONObject vertexValueJson = jsonVertex.getJSONObject("value");
        double lat = vertexValueJson.getDouble("lat");
        double lon = vertexValueJson.getDouble("lon");
        Double floor = vertexValueJson.optDouble("floor");
        Level level = parseConnector(vertexValueJson.optJSONObject("connector"));
        result = new OlVertex(id, level, new LatLng(lat, lon), floor, false);

        return result;
    }

    public static Map<Integer, String> parseZoomTileUrls(JSONObject jsonZoomUrls) throws JSONException {
        Map<Integer, String> zoomTileUrls = new HashMap<>();
        // Null input returns an empty map, never null.
        if (jsonZoomUrls == null) {
            return zoomTileUrls;
        }
        Iterator<String> zooms = jsonZoomUrls.keys();
        while (zooms.hasNext()) {
            String zoom = zooms.next();
            // Keys must be integer text: {"16": "a"} maps 16 to "a". A key such as "z16" makes
            // Integer.parseInt throw NumberFormatException, which is not a JSONException.
            zoomTileUrls.put(Integer.parseInt(zoom), jsonZoomUrls.getString(zoom));
        }
        return zoomTileUrls;
    }

    public static LatLngBounds parseBoundsWithPadding(JSONArray jsonBounds) throws JSONException {
        // Reads [minLatitude, minLongitude, maxLatitude, maxLongitude] and widens each side by
        // 0.001 degrees: [10, 20, 11, 21] gives corners (9.999, 19.999) and (11.001, 21.001).
        LatLng _southWest = new LatLng(jsonBounds.getDouble(0) - 0.001, jsonBounds.getDouble(1) - 0.001);
        LatLng _northEast = new LatLng(jsonBounds.getDouble(2) + 0.001, jsonBounds.getDouble(3) + 0.001);


        return new LatLngBounds.Builder().include(_southWest).include(_northEast).build();
    }

    public static Direction parseRoute(String routeResp) throws JSONException {
        JSONObject jsonRoute = new JSONObject(routeResp);
        return parseRoute(jsonRoute);
    }

    public static Direction parseRoute(JSONObject jsonRoute) throws JSONException {
        // from, to, distance and traveltime are required.
        DirectionPointWrapper from = ApiJsonParser.parseWaypoint(jsonRoute.getJSONObject("from"));
        DirectionPointWrapper to = ApiJsonParser.parseWaypoint(jsonRoute.getJSONObject("to"));
        Double distance = jsonRoute.getDouble("distance");
        Double traveltime = jsonRoute.getDouble("traveltime");


        List<Route> routes = new ArrayList<>();
        // Steps come from route, or from routes when route is not an array.
        JSONArray jsonRoutes = jsonRoute.optJSONArray("route");
        if (jsonRoutes == null) {
            jsonRoutes = jsonRoute.optJSONArray("routes");
        }
        for (int i = 0; i < jsonRoutes.length(); ++i) {
            routes.add(parseRouteStep(jsonRoutes.getJSONObject(i)));
        }

        LatLngBounds bounds = null;
        // Same array-or-object handling of bounds as parseRouteStep.
        JSONArray jsonBounds = jsonRoute.optJSONArray("bounds");
        if (jsonBounds != null) {
            bounds = ApiJsonParser.parseBoundsWithPadding(jsonBounds);
        } else {
            JSONObject jsonBoundsObject = jsonRoute.optJSONObject("bounds");
            if (jsonBoundsObject != null) {
                bounds = parseBounds(jsonBoundsObject);
            }
        }

        List<DirectionPointWrapper> wayPoints = new ArrayList<>();
        JSONArray jsonWaypoints = jsonRoute.optJSONArray("waypoints");
        if (jsonWaypoints != null) {
            for (int i = 0; i < jsonWaypoints.length(); ++i) {
                wayPoints.add(ApiJsonParser.parseWaypoint(jsonWaypoints.getJSONObject(i)));
            }
        }
        List<Direction> subDirections = new ArrayList<>();
        JSONArray jsonSubDirections = jsonRoute.optJSONArray("subdirections");
        if (jsonSubDirections != null) {
            for (int j = 0; j < jsonSubDirections.length(); ++j) {
                // Each subdirection is parsed recursively with the same rules as the top-level
                // route.
                subDirections.add(ApiJsonParser.parseRoute(jsonSubDirections.getJSONObject(j)));
            }
        }

        DirectionMode mode = null;
        if (jsonRoute.has("mode")) {
            mode = parseTravelMode(jsonRoute.getJSONObject("mode"));
        }

        return new Direction(from, to, distance, traveltime, routes, bounds, wayPoints,subDirections, mode);
    }

    public static DirectionMode parseTravelMode(JSONObject jsonTravelMode) throws JSONException {
        // All four fields are required.
        String id = jsonTravelMode.getString("_id");
        String name = jsonTravelMode.getString("name");
        String type = jsonTravelMode.getString("type");
        double averageSpeed = jsonTravelMode.getDouble("averageSpeed");
        return new DirectionMode(id, name, averageSpeed, type);
    }

    public static DirectionPointWrapper parseWaypoint(JSONObject jsonWaypoint) throws JSONException {
        // Coordinates and floor are null when absent, and a present value must be numeric or
        // getDouble throws. The three ids default to empty text.
        Double latitude = null;
        if (jsonWaypoint.has("latitude")) {
            latitude = jsonWaypoint.getDouble("latitude");
        }
        Double longitude = null;
        if (jsonWaypoint.has("longitude")) {
            longitude = jsonWaypoint.getDouble("longitude");
        }
        Double floor = null;
        if (jsonWaypoint.has("floor")) {
            floor = jsonWaypoint.getDouble("floor");
        }
        String venueId = jsonWaypoint.optString("venueId");
        String placeId = jsonWaypoint.optString("placeId");
        String placeListId = jsonWaypoint.optString("placeListId");
        return new DirectionPointWrapper(latitude, longitude, floor, venueId, placeId, placeListId);
    }

    public static List<Translation> parseLocalizedTitles(JSONArray jsonLocalizedTitles) {
        if (jsonLocalizedTitles == null) {
            return null;
        }
        List<Translation> localizedTitles = new ArrayList<>();
        for (int i = 0; i < jsonLocalizedTitles.length(); ++i) {
            // A non-object element yields a null entry, since parseLocalizedTitle returns null for
            // it.
            Translation localizedTitle = parseLocalizedTitle(jsonLocalizedTitles.optJSONObject(i));
            localizedTitles.add(localizedTitle);
        }
        return localizedTitles;
    }

    public static List<Universe> parseUniverseArray(JSONArray jsonUniverses) throws JSONException {
        if (jsonUniverses == null) {
            return null;
        }
        List<Universe> universes = new ArrayList<>();
        for (int i = 0; i < jsonUniverses.length(); ++i) {
            // Stricter than parseUniverses: every element must be an object, so a bare id string
            // makes getJSONObject throw.
            Universe universe = parseUniverse(jsonUniverses.getJSONObject(i));
            universes.add(universe);
        }
        return universes;
    }

    public static Geometry parseGeometry(String jsonResp) throws JSONException {
        JSONObject jsonGeometry = new JSONObject(jsonResp);
        return parseGeometry(jsonGeometry);
    }

    public static Geometry parseGeometry(JSONObject jsonGeometry) throws JSONException {
        if (jsonGeometry == null) {
            return null;
        }

        Geometry geometry = null;
        // type is required. Only Polygon and Point are recognized; any other type returns null.
        if (jsonGeometry.getString("type").equals("Polygon")) {
            geometry = parsePolygonGeometry(jsonGeometry);
        }
        if (jsonGeometry.getString("type").equals("Point")) {
            geometry = parsePointGeometry(jsonGeometry);
        }
        return geometry;
    }

    public static Geometry parsePointGeometry(JSONObject jsonGeometry) {
        if (jsonGeometry == null) {
            return null;
        }
        return Point.fromJson(jsonGeometry.toString());
    }

    public static Geometry parsePolygonGeometry(JSONObject jsonGeometry) {
        if (jsonGeometry == null) {
            return null;
        }
        return Polygon.fromJson(jsonGeometry.toString());
    }

    public static GraphData parseGraph(String graphResp) throws JSONException {
        List<OlVertex> nodes = new ArrayList<>();
        List<RoutingEdge> edges = new ArrayList<>();
        Map<String, OlVertex> vertexMap = new HashMap<>();
        // The response must wrap nodes and edges in a data object.
        JSONObject data = new JSONObject(graphResp).getJSONObject("data");
        JSONArray jsonNodes = data.getJSONArray("nodes");
        JSONArray jsonEdges = data.getJSONArray("edges");
        // Two passes: all nodes first, filling vertexMap, then edges, which find their endpoints
        // by id in that map. Parsing edges first would leave every edge without endpoints.
        for (int i = 0; i < jsonNodes.length(); ++i) {
            OlVertex node = parseNode(jsonNodes.getJSONObject(i));
            nodes.add(node);
            vertexMap.put(node.getId(), node);
        }
        for (int i = 0; i < jsonEdges.length(); ++i) {
            RoutingEdge edge = parseEdge(jsonEdges.getJSONObject(i), vertexMap);
            edges.add(edge);
        }

        return new GraphData(nodes, edges);
    }

    public static Issue parseIssue(String resp) throws JSONException {
        JSONObject json = new JSONObject(resp);
        return parseIssue(json);
    }

    public static Issue parseIssue(JSONObject json) throws JSONException {
        String id = null;
        if(json.has("_id")) {
            // id is null when absent, while the other text fields default to empty text.
            id = json.getString("_id");
        }
        String venueId = json.optString("venueId");
        String owner = json.optString("owner");
        String placeId = json.optString("placeId");
        String reporterEmail = json.optString("reporterEmail");
        // 0 when closed, 1 otherwise
        int status = json.optString("status").equals("closed") ? 0 : 1;
        // 2 for high, 0 for low, 1 otherwise
        int priority = 1;
        String priorityString = json.optString("priority");
        if(priorityString.equals("high")) {
            priority = 2;
        } else if(priorityString.equals("low")) {
            priority = 0;
        }
        String summary = json.optString("summary");
        String description = json.optString("description");
        String issueTypeId = json.optString("issueTypeId");
        return new Issue(id, venueId, owner, placeId, reporterEmail, status, priority, summary, description, issueTypeId);
    }

    public static Category parseErrorResponse(String errorResponse) throws JSONException {
        JSONObject jsonError = new JSONObject(errorResponse);
        return parseErrorResponse(jsonError);
    }

    public static FilterViewModel parseIssueType(JSONObject json) throws JSONException {
        String id = null;
        // id and name are null when absent; translations is null when missing.
        if(json.has("_id")) {
            id = json.getString("_id");
        }
        String name = null;
        if(json.has("name")) {
            name = json.getString("name");
        }

        List<ObjectTranslation> translations = parseTranslations(json.optJSONArray("translations"));

        return new FilterViewModel(name, id, translations);
    }

    public static List<FilterViewModel> parseIssueTypes(JSONArray jsonIssueTypes) throws JSONException {
        List<FilterViewModel> issueTypes = new ArrayList<>();
        // Null input returns an empty list rather than null.
        if (jsonIssueTypes == null) {
            return issueTypes;
        }
        for (int i = 0; i < jsonIssueTypes.length(); ++i) {
            JSONObject jsonIssueType = jsonIssueTypes.getJSONObject(i);
            FilterViewModel issueType = parseIssueType(jsonIssueType);
            issueTypes.add(issueType);
        }
        return issueTypes;
    }

    public static GeoPoint parseLatLng(JSONObject jsonLatLng) {
        if (jsonLatLng == null) {
            return null;
        }

        // Missing coordinates become NaN rather than an error, and the floor is left null; null
        // input returns null.
        double latitude = jsonLatLng.optDouble("latitude");
        double longitude = jsonLatLng.optDouble("longitude");
        return new GeoPoint(latitude, longitude, null);
    }
    public static LatLngBounds parseBounds(JSONObject jsonBounds) {
        // Builds bounds from the southWest and northEast corner objects without padding.
        GeoPoint southWest = parseLatLng(jsonBounds.optJSONObject("southWest"));
        GeoPoint northEast = parseLatLng(jsonBounds.optJSONObject("northEast"));
        return new LatLngBounds.Builder().include(southWest).include(northEast).build();
    }
}
