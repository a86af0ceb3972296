package com.quadarix.livesdk;

/**
 * Receives the active live-data model, or null when it could not be had.
 */
public interface OnActiveLiveDataResultListener {
    void onDataReceived(ActiveLiveDataModel model);
}
