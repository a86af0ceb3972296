package com.quadarix.mapssdk;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * Location is the class that represents a location on the map.
 */
final class Location implements MPModelBase {
    static final           String              TAG = "Location";

    /**
     * This location's unique id.
     */
    @SerializedName("id")
    String     id;

    /**
     * A list of restrictions for this location.
     */
    @SerializedName("restrictions")
    String[]  restrictions;

    /**
     * The geometry of this location.
     */
    @SerializedName("geometry")
    Geometry   geometry;

    /**
     * The properties of this location.
     */
    @SerializedName("properties")
    PropertyData properties;


    /**
     * Empty constructor used for reflective creation.
     */
    @Keep
    Location(){}

    @Override
    public final String toString() {
        // Outside developer mode the default Object string is returned, so location details only
        // appear in developer builds.
        if( ! dbglog.isDeveloperMode() ) return super.toString();
        // A missing id, properties or geometry falls back to the default string instead of
        // throwing a NullPointerException.
        if ( id == null || properties == null || geometry == null ) return super.toString();
        return id + ", " + properties.name + ", " + geometry + ", " + properties.floor;
    }


    /**
     * Sets empty property fields to null.
     */
    final void clearEmptyFields() {
        // The properties field must be non-null before this is called; only the fields inside it
        // are null-checked.
        if ( properties.aliases != null && properties.aliases.length == 0 ) {
            properties.aliases = null;
        }
        if ( properties.categories != null && properties.categories.isEmpty() ) {
            properties.categories = null;
        }
        if ( properties.description != null && properties.description.isEmpty() ) {
            properties.description = null;
        }
        if ( properties.imageurl != null && properties.imageurl.isEmpty() ) {
            properties.imageurl = null;
        }
        if ( properties.contact != null && properties.contact.isEmpty() ) {
            properties.contact = null;
        }
        if ( properties.fields != null && properties.fields.isEmpty() ) {
            properties.fields = null;
        }
    }
}
