/*
 * Null-tolerant Gson accessors: each reads one key from a JsonObject and returns a default (null,
 * false or 0) when the key is absent or holds JSON null. A present value of the wrong kind goes
 * straight to Gson's getAs methods, which may throw.
 */
package app.share;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class JsonUtils {
    public static String getString (JsonObject json, String key) {
        final JsonElement element = json.get(key);
        return (element != null && !element.isJsonNull()) ? element.getAsString() : null;
    }

    public static boolean getBoolean (JsonObject json, String key) {
        final JsonElement element = json.get(key);
        // The short-circuit && returns false for a missing or null key without calling
        // getAsBoolean.
        return (element != null && !element.isJsonNull()) && element.getAsBoolean();
    }

    public static int getInt (JsonObject json, String key) {
        final JsonElement element = json.get(key);
        return (element != null && !element.isJsonNull()) ? element.getAsInt() : 0;
    }

    public static float getFloat (JsonObject json, String key) {
        final JsonElement element = json.get(key);
        return (element != null && !element.isJsonNull()) ? element.getAsFloat() : 0;
    }

    public static long getLong (JsonObject json, String key) {
        final JsonElement element = json.get(key);
        return (element != null && !element.isJsonNull()) ? element.getAsLong() : 0;
    }
}
