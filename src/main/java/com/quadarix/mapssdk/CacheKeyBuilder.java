package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

/**
 * A data set's cache folder (its path under the file cache's root is the data set id), and the
 * file names of cached downloads, made from their URLs.
 */
public final class CacheKeyBuilder {
    @SerializedName("path")
    final String path;

    CacheKeyBuilder(String dataSetId) {
        path = dataSetId;
    }

    /** The URL without its scheme, with '/', ':' and '.' turned into '_'; a query stays. */
    static String build(String url) {
        return url.replaceFirst("^[a-zA-Z]+://", "").replaceAll("[/:.]", "_");
    }

    /** As build, with every character unsafe in a file name turned into '_'. */
    static String buildKey(String url) {
        return build(url).replaceAll("[^a-zA-Z0-9_-]", "_");
    }
}
