package com.quadarix.mapssdk;

/**
 * Told when the visible floor of a building changes.
 */
public interface OnFloorUpdateListener {
    void onFloorUpdate(Building building, int floor);
}
