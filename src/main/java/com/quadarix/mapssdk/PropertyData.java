/*
 * Holds one location's properties as Gson reads them from data set JSON. Each field takes the key
 * named in its SerializedName annotation, so a field can be renamed freely, but the annotation
 * string must still match the key in the data, as with imageurl reading "imageURL".
 */
package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * The properties of a location as the data sets give them. Empty alias lists and empty maps are
 * kept as null.
 */
class PropertyData {
    @SerializedName("name")
    String name;
    @SerializedName("aliases")
    String[] aliases;
    @SerializedName("categories")
    HashMap<String, String> categories;
    @SerializedName("contact")
    HashMap<String, DataField> contact;
    @SerializedName("fields")
    HashMap<String, DataField> fields;
    @SerializedName("description")
    String description;
    @SerializedName("imageURL")
    String imageurl;
    @SerializedName("type")
    String type;
    @SerializedName("locationType")
    String locationType;
    @SerializedName("externalId")
    String externalId;
    @SerializedName("venue")
    String venue;
    @SerializedName("building")
    String building;
    @SerializedName("floor")
    String floor;
    @SerializedName("floorName")
    String floorName;
    @SerializedName("anchor")
    Point anchor;
    /**
     * This field and the boxed ones below stay null when the key is absent, where a primitive
     * would silently default to zero or false.
     */
    @SerializedName("status")
    Integer status;
    @SerializedName("activeFrom")
    Long activeFrom;
    @SerializedName("activeTo")
    Long activeTo;
    @SerializedName("bookable")
    Boolean bookable;
    @SerializedName("displayRule")
    DisplayRule displayRule;
}
