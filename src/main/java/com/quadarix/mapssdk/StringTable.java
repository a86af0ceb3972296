package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

/**
 * An object representing an index array with indexed values referenced by the properties array.
 */
final class StringTable {
    // The property names
    @SerializedName("properties")
    String[] properties;
    
    // String values, ie.
    //  1st dimension matches the corresponding index in the properties array
    @SerializedName("values")
    String[][] values;
}
