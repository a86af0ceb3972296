package com.quadarix.mapssdk;

import com.quadarix.mapssdk.errors.MIError;

/**
 * Receives the end of a data synchronization: null on success, else its error.
 */
public interface OnSyncDataReadyListener {
    void onSyncReady(MIError error);
}
