package com.quadarix.mapssdk;

import com.quadarix.mapssdk.errors.MIError;

/**
 * Receives the end of an asynchronous job: null on success, else its error.
 */
public interface OnResultReadyListener {
    void onResultReady(MIError error);
}
