package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The solution an API key opens: its name, its languages and whether it is white-labelled (no
 * watermark on the map).
 */
public class Solution {
    String mId;

    @SerializedName("name")
    String mName;

    @SerializedName("defaultLanguage")
    String mDefaultLanguage;

    @SerializedName("availableLanguages")
    List<String> mAvailableLanguages;

    @SerializedName("whitelabel")
    boolean mWhitelabel;

    @SerializedName("types")
    List<POIType> mTypes;

    public String getId() {
        return mId;
    }

    public String getDefaultLanguage() {
        return mDefaultLanguage;
    }

    public List<String> getAvailableLanguages() {
        return mAvailableLanguages;
    }

    public List<POIType> getTypes() {
        return mTypes;
    }

    boolean hasLanguage(String language) {
        return mAvailableLanguages != null && language != null && mAvailableLanguages.contains(language);
    }
}
