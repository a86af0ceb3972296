package com.quadarix.mapssdk;

import com.quadarix.mapssdk.errors.MIError;

/**
 * Receives the data a loader fetched, or the error that stopped it.
 */
public interface OnMPDataReadyListener<T> {
    void onMPDataReady(T data, MIError error);
}
