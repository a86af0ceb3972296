package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

/**
 * The kinds of resources a data set is made of, each kept in its own folder of the cache (JSON in
 * the data set's root folder).
 */
enum UrlResourceGroupType {
    @SerializedName("json")
    TYPE_JSON(null),
    @SerializedName("images")
    TYPE_IMAGES("images"),
    @SerializedName("externalImages")
    TYPE_EXT_IMAGES("extImages"),
    @SerializedName("tiles")
    TYPE_TILES("tiles");

    final String dirName;

    UrlResourceGroupType(String dirName) {
        this.dirName = dirName;
    }
}
