package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The urls of one kind of resource of a data set, with their total size in bytes; extra urls
 * (per-language JSON) are added by the SDK.
 */
class UrlResourceGroup {
    @SerializedName("type")
    UrlResourceGroupType type;

    @SerializedName("size")
    long size;

    @SerializedName("urls")
    List<String> urls;

    List<String> extraUrls;

    /** The group's urls followed by the extra ones. */
    List<String> getUrls() {
        List<String> all = new ArrayList<>();
        if (urls != null) {
            all.addAll(urls);
        }
        if (extraUrls != null) {
            all.addAll(extraUrls);
        }
        return all;
    }
}
