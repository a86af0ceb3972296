package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * This class represents the model of a QuadaRix Venue Info. Aliases and custom fields
 */
public class VenueInfo implements MPModelBase  {

    /**
     * These are Gson-mapped fields. VenueCollection.rebuildLookups replaces an empty aliases array
     * or an empty fields map with null.
     */
    @SerializedName("aliases")
    String[] aliases;

    @SerializedName("fields")
    HashMap<String, DataField> fields;

    @SerializedName("language")
    String language;

    @SerializedName("name")
    String name;

    /**
     * This method returns the Aliases array for this venue
     *
     * @return  Aliases of the object
     */
    public String[] getAliases() {
        // The internal array is returned, not a copy, and it may be null.
        return aliases;
    }

    /**
     * This method returns the DataField object from this info's key-value dictionary of data fields.
     * @param key the key for the field to fetch
     * @return The DataField object that represents data of some arbitrary kind and value
     */
    public DataField getField(final String key) {
        // This returns null when there are no fields or the key is null.
        if(null != fields && null != key) {
            return fields.get(key);
        }
        return null;
    }
    /**
     * This method returns the DataField objects dictionary of custom fields for this info.
     * Data fields holds custom data of your choosing, in arbitrary key-value pairs.
     *
     * @return {@link DataField} objects that represent arbitrary data.
     */
    public HashMap<String, DataField> getFields() {
        // The internal map is returned and may be null, including when it was empty before the
        // lookups were rebuilt.
        return fields;
    }

    /**
     * Returns the languageCode for this info
     * @return the language code
     */
    public String getLanguage() {
        return language;
    }

    /**
     * This method returns the name for this venue
     *
     * @return Name of the venue
     */
    public String getName() {
        return name;
    }
}
