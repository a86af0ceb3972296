package com.quadarix.mapssdk;

/**
 * Told when a location source's status changes.
 */
public interface MPLocationSourceOnStatusChangedListener {
    void onStatusChanged(MPLocationSourceStatus status, int sourceId);
}
