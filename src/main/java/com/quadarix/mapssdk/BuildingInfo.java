package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * The descriptive part of a building: its name, its other names and its fields.
 */
class BuildingInfo {
    @SerializedName("name")
    private String name;

    @SerializedName("aliases")
    private String[] aliases;

    @SerializedName("fields")
    HashMap<String, DataField> fields;

    String getName() {
        return name;
    }

    String[] getAliases() {
        return aliases;
    }
}
