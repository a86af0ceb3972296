package com.quadarix.mapssdk;

import com.quadarix.mapssdk.errors.MIError;

/**
 * Receives a computed route, or the error that ended the search.
 */
public interface OnRouteResultListener {
    void onRouteResult(Route route, MIError error);
}
