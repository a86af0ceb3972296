/*
 * Turns a JSON string into T, throwing JSONException on malformed input.
 */
package io.pellatro.mapwizesdk.api;

import org.json.JSONException;

interface JsonParser<T> {
    T parse(String json) throws JSONException;
}
