package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

/**
 * The data set an API key's content belongs to; live data topics start with its id.
 */
public class DataSet {
    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }
}
