/*
 * A Gson deserializer that dispatches a geometry object on its "type" string to the matching class
 * (Point, LineStringGeometry, PolygonGeometry or MultiPolygonGeometry), then hands the object back
 * to the context to read its fields.
 */
package com.quadarix.mapssdk;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads a GeoJSON geometry as the Geometry subclass its "type" names; an unknown type reads as
 * null.
 */
final class GeometryTypeAdapter implements JsonDeserializer<Geometry> {
    @Override
    public Geometry deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // An array, a primitive or a JSON null gives null instead of an exception.
        if (!json.isJsonObject()) {
            return null;
        }
        JsonObject object = json.getAsJsonObject();
        // A missing "type" falls to the default case; names are matched case-sensitively, so
        // "polygon" also reads as null.
        String type = object.has("type") ? object.get("type").getAsString() : "";
        switch (type) {
            case "Point":
                return context.deserialize(object, Point.class);
            case "LineString":
                return context.deserialize(object, LineStringGeometry.class);
            case "Polygon":
                return context.deserialize(object, PolygonGeometry.class);
            case "MultiPolygon":
                return context.deserialize(object, MultiPolygonGeometry.class);
            default:
                return null;
        }
    }
}
