/*
 * Gson deserializer that builds a UsersResponse by handing the whole JSON object to its
 * constructor.
 */
package com.dravono.apps.legacy.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import api.response.UsersResponse;

/**
 * Deserializer for user response
 *
 * @see com.google.gson.JsonDeserializer
 */

public class UserDeserializer implements JsonDeserializer<UsersResponse> {
    @Override
    public UsersResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // A null element, or any JSON that is not an object, produces null rather than a
        // UsersResponse.
        if (json != null && json.isJsonObject()) {
            JsonObject jobject = json.getAsJsonObject();
            return new UsersResponse(jobject);
        }
        return null;
    }
}
