/*
 * Gson deserializer that builds a TokenResponse by handing the whole JSON object to its
 * constructor.
 */
package com.dravono.apps.legacy.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import api.response.TokenResponse;

/**
 * Deserializer for token response
 *
 * @see com.google.gson.JsonDeserializer
 */

public class TokenDeserializer implements JsonDeserializer<TokenResponse> {
    @Override
    public TokenResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Anything that is not a JSON object, including null or JSON null, makes the method return
        // null.
        if (json != null && json.isJsonObject()) {
            JsonObject jobject = json.getAsJsonObject();
            return new TokenResponse(jobject);
        }
        return null;
    }
}
