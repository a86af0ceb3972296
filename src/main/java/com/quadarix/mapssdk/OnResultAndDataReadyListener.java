package com.quadarix.mapssdk;

import com.quadarix.mapssdk.errors.MIError;

/**
 * Receives the data of an asynchronous job, or the error that ended it.
 */
public interface OnResultAndDataReadyListener<T> {
    void onResultReady(T data, MIError error);
}
