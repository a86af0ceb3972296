package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

/**
 * A category of locations: its key and its name in the current language. The SDK numbers it as a
 * search group.
 */
public class Category {
    @SerializedName("key")
    private String key;

    @SerializedName("value")
    private String value;

    int internalId;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
