package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

/**
 * A role an app user can have; routes can be restricted to roles by their keys.
 */
public class UserRole {
    @SerializedName("key")
    private String key;

    public String getKey() {
        return key;
    }
}
