package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

/**
 * A location type of the solution.
 */
public class POIType {
    @SerializedName("name")
    String name;

    public String getName() {
        return name;
    }
}
