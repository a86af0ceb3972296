package com.quadarix.mapssdk;

/**
 * Told once the SDK is ready to use.
 */
public interface OnQuadaRixReadyListener {
    void onQuadaRixReady();
}
