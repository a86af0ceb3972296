package com.quadarix.mapssdk;

import java.util.List;

/**
 * Told which locations are about to be drawn on the map.
 */
public interface OnWillUpdateLocationsOnMap {
    void willUpdateLocationsOnMap(List<MPLocation> locations);
}
