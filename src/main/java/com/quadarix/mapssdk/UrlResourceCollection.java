package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The index of a data set's resources: a group for each kind, and their total size in bytes.
 */
class UrlResourceCollection {
    @SerializedName("groups")
    List<UrlResourceGroup> groups;

    @SerializedName("totalSize")
    long totalSize;

    /** The group of that kind, or null when the data set has none. */
    UrlResourceGroup getGroup(UrlResourceGroupType type) {
        if (groups != null) {
            for (UrlResourceGroup group : groups) {
                if (group.type == type) {
                    return group;
                }
            }
        }
        return null;
    }
}
