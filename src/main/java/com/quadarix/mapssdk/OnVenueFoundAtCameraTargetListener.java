package com.quadarix.mapssdk;

/**
 * Told of the venue at the camera's target, or null.
 */
public interface OnVenueFoundAtCameraTargetListener {
    void onVenueFoundAtCameraTargetListener(Venue venue);
}
