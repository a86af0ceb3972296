package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

/**
 * A named text field of a location or building, as the data sets give it.
 */
public class DataField {
    @SerializedName("value")
    private String value;

    public String getValue() {
        return value;
    }
}
