package com.quadarix.mapssdk;

/**
 * Told when a location on the map is selected.
 */
public interface OnLocationSelectedListener {
    void onLocationSelected(MPLocation location);
}
