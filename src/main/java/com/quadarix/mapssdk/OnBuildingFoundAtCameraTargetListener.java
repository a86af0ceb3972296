package com.quadarix.mapssdk;

/**
 * Told of the building at the camera's target, or null.
 */
public interface OnBuildingFoundAtCameraTargetListener {
    void onBuildingFoundAtCameraTargetListener(Building building);
}
