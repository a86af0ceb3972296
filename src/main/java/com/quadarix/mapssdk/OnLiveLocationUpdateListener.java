package com.quadarix.mapssdk;

/**
 * Told of a location whose live data changed.
 */
public interface OnLiveLocationUpdateListener {
    void onLocationReceivedLiveUpdate(MPLocation location);
}
