/*
 * Converts venues and routes into GeoJSON FeatureCollections for map layers. venuesToGeoJson emits
 * two features per venue: a point feature built with pointToJson in venueToFeature, and a shape
 * feature from venueShapeToFeature. linesToGeoJson and multiLineToGeoJson turn coordinate lists
 * into LineString features with empty properties. Every coordinate is written longitude first. All
 * builders fill fresh objects with JSONObject.accumulate, so each key holds one value unless the
 * same key is accumulated twice, in which case the values are gathered into an array.
 */
package io.pellatro.mapwizesdk.api;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GeoJsonWriter {
    /**
     * Features are added in venue order, point then shape, so two venues give four features: point
     * A, shape A, point B, shape B. An empty list yields a collection with an empty features
     * array. The result is returned as text, not as the JSONObject.
     */
    static String venuesToGeoJson (List<Venue> venues) throws JSONException {
        JSONObject geoJson = new JSONObject();
        geoJson.accumulate("type", "FeatureCollection");
        JSONArray features = new JSONArray();
        for(Venue venue : venues){
            features.put(venueToFeature(venue));
            features.put(venueShapeToFeature(venue));
        }
        geoJson.accumulate("features", features);
        return geoJson.toString();
    }

    /**
     * GeoJSON wants longitude before latitude.
     */
    private static JSONObject pointToJson(LatLng location) throws JSONException {
        JSONObject jsonObject =  new JSONObject();
        jsonObject.accumulate("type", "Point");
        JSONArray coordinates = new JSONArray();
        coordinates.put(location.getLongitude());
        coordinates.put(location.getLatitude());
        jsonObject.accumulate("coordinates", coordinates);
        return jsonObject;
    }

    private static JSONObject venueToFeature (Venue venue) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.accumulate("type", "Feature");
        // The venue location is the marker position. The center below is written separately as a
        // latitude/longitude object, not as a GeoJSON coordinate array.
        jsonObject.accumulate("geometry", pointToJson(venue.getLocation()));
        JSONObject properties = new JSONObject();
        properties.accumulate("icon-url", venue.getIcon());
        // The first translation's title is the default title, so a venue with an empty translation
        // list makes get(0) throw IndexOutOfBoundsException.
        properties.accumulate("title", venue.getTranslations().get(0).getTitle());
        properties.accumulate("_id", venue.getId());
        properties.accumulate("default-zoom", venue.getDefaultZoom());
        properties.accumulate("default-bearing", venue.getDefaultBearing());
        properties.accumulate("default-pitch", venue.getDefaultPitch());
        properties.accumulate("default-floor", venue.getDefaultFloor());
        JSONObject defaultCenter = new JSONObject();
        defaultCenter.accumulate("latitude", venue.getCenter().getLatitude());
        defaultCenter.accumulate("longitude", venue.getCenter().getLongitude());
        properties.accumulate("default-center", defaultCenter);
        // Adds one title_<language> key per translation, so "en" gives title_en. Two translations
        // with the same language are accumulated into a JSON array under one key instead of one
        // overwriting the other.
        for(ObjectTranslation tag: venue.getTranslations()){
            String language = tag.getLanguage();
            String description = tag.getTitle();
            properties.accumulate("title_"+language, description);
        }
        jsonObject.accumulate("properties", properties);
        return jsonObject;
    }

    private static JSONObject venueShapeToFeature (Venue venue) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.accumulate("type", "Feature");
        // The shape feature takes its geometry from the venue's stored geometry rather than from
        // its location. Its properties repeat only the icon, title and id, without the default
        // camera values.
        jsonObject.accumulate("geometry", new JSONObject(venue.getGeometry()));
        JSONObject properties = new JSONObject();
        properties.accumulate("icon-url", venue.getIcon());
        properties.accumulate("title", venue.getTranslations().get(0).getTitle());
        properties.accumulate("_id", venue.getId());
        for(ObjectTranslation tag: venue.getTranslations()){
            String language = tag.getLanguage();
            String description = tag.getTitle();
            properties.accumulate("title_"+language, description);
        }
        jsonObject.accumulate("properties", properties);
        return jsonObject;
    }

    /**
     * Builds a single LineString feature. An empty list gives a LineString with an empty
     * coordinates array.
     */
    private static JSONObject lineToFeature(List<LatLng> line) throws JSONException {
        JSONObject geometry = new JSONObject();
        geometry.accumulate("type", "LineString");
        JSONArray lineStringArray = new JSONArray();
        for (LatLng latLng : line) {
            JSONArray position = new JSONArray();
            position.put(latLng.getLongitude());
            position.put(latLng.getLatitude());
            lineStringArray.put(position);
        }
        geometry.accumulate("coordinates", lineStringArray);
        JSONObject feature = new JSONObject();
        feature.accumulate("type", "Feature");
        feature.accumulate("geometry", geometry);
        feature.accumulate("properties", new JSONObject());
        return feature;
    }

    /**
     * Builds the same feature shape as lineToFeature, but reads each route's path and returns the
     * JSONObject instead of a string. One route through (lat 48.1, lng 11.5) then (lat 48.2, lng
     * 11.6) gives coordinates [[11.5,48.1],[11.6,48.2]].
     */
    public static JSONObject linesToGeoJson(List<Route> lines) throws JSONException {
        JSONObject geoJson = new JSONObject();
        geoJson.accumulate("type", "FeatureCollection");
        JSONArray featureArray = new JSONArray();
        for (Route route : lines) {
            JSONObject geometry = new JSONObject();
            geometry.accumulate("type", "LineString");
            JSONArray lineStringArray = new JSONArray();
            for (LatLng latLng : route.getPath()) {
                JSONArray position = new JSONArray();
                position.put(latLng.getLongitude());
                position.put(latLng.getLatitude());
                lineStringArray.put(position);
            }
            geometry.accumulate("coordinates", lineStringArray);
            JSONObject feature = new JSONObject();
            feature.accumulate("type", "Feature");
            feature.accumulate("geometry", geometry);
            feature.accumulate("properties", new JSONObject());
            featureArray.put(feature);
        }
        geoJson.accumulate("features", featureArray);
        return geoJson;
    }

    /**
     * Produces one feature per inner list, in list order, and serializes the collection to a
     * string.
     */
    public static String multiLineToGeoJson(List<List<LatLng>> lines) throws JSONException {
        JSONObject geoJson = new JSONObject();
        geoJson.accumulate("type", "FeatureCollection");
        JSONArray features = new JSONArray();
        for  (List<LatLng> line : lines){
            features.put(lineToFeature(line));
        }
        geoJson.accumulate("features", features);
        return geoJson.toString();
    }
}
