package com.quadarix.mapssdk;

import com.quadarix.mapssdk.errors.MIError;

/**
 * Receives the ids a containment query found, or its error.
 */
public interface OnDirectionContainsResultListener {
    void onContainsResult(String[] result, MIError error);
}
