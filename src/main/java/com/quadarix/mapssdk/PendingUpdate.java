/*
 * Bundles a queued locations update: the locations, their int source, and the callback that later
 * gets the resulting bounds and stale locations.
 */
package com.quadarix.mapssdk;

import java.util.List;

/**
 * A locations update queued while another one runs.
 */
final class PendingUpdate {
    final List<MPLocation> locations;
    final int source;
    final OnUpdateMapLocationsReady callback;

    PendingUpdate(List<MPLocation> locations, int source, OnUpdateMapLocationsReady callback) {
        this.locations = locations;
        this.source = source;
        this.callback = callback;
    }
}
