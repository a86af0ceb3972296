package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An object representing restrictions for a route graph node or edge.
 */
final class AccessRestriction {
    @SerializedName("index")
    public int index;

    @SerializedName("restrictions")
    public List<String> restrictions;
}
