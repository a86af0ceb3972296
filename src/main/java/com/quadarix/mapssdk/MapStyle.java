package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

/**
 * A map theme of a venue; its tiles are kept in the style's folder on the tile server. Two styles
 * are equal when their folders are.
 */
public class MapStyle {
    @SerializedName("folder")
    private String folder;

    public String getFolder() {
        return folder;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MapStyle && java.util.Objects.equals(folder, ((MapStyle) o).folder);
    }

    @Override
    public int hashCode() {
        return folder != null ? folder.hashCode() : 0;
    }
}
