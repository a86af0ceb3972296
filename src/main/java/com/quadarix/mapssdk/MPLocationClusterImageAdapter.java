package com.quadarix.mapssdk;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Gives the icon of a location cluster; a null icon keeps the default one.
 */
public interface MPLocationClusterImageAdapter {
    Bitmap getImage(String clusterId, List<MPLocation> locations);
}
