/*
 * Gson deserializer that builds a SubscriptionResponse by handing the whole JSON object to its
 * constructor.
 */
package com.dravono.apps.legacy.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import api.response.SubscriptionResponse;

/**
 * Deserializer for oauth info response
 *
 * @see com.google.gson.JsonDeserializer
 */

public class OauthInfoDeserializer implements JsonDeserializer<SubscriptionResponse> {
    @Override
    public SubscriptionResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // A null element, or a JSON null, array or primitive, fails this check and yields null
        // instead of a response.
        if (json != null && json.isJsonObject()) {
            JsonObject jobject = json.getAsJsonObject();
            return new SubscriptionResponse(jobject);
        }
        return null;
    }
}
