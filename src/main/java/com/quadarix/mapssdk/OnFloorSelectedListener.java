package com.quadarix.mapssdk;

/**
 * Told when a floor is selected, by its z-index.
 */
public interface OnFloorSelectedListener {
    void onFloorSelected(int zIndex);
}
