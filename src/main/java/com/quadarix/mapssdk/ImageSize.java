package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

/**
 * An icon size in density-independent pixels.
 */
final class ImageSize {
    @SerializedName("width")
    int width;

    @SerializedName("height")
    int height;
}
