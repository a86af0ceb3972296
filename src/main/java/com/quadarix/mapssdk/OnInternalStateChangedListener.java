package com.quadarix.mapssdk;

/**
 * Told of each change of the SDK's lifecycle state.
 */
interface OnInternalStateChangedListener {
    void onStateChanged(int newState, int prevState);
}
