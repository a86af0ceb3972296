package com.quadarix.mapssdk;

/**
 * Told of each new user position.
 */
public interface OnPositionUpdateListener {
    void onPositionUpdate(PositionResult position);

    void onPositionFailed(PositionProvider provider);

    void onPositioningStarted(PositionProvider provider);
}
