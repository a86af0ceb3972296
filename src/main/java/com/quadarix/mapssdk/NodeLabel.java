package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * The labels of one route graph node.
 */
final class NodeLabel {
    @SerializedName("nodeIndex")
    int nodeIndex;

    @SerializedName("labels")
    HashMap<String, String> labels;
}
