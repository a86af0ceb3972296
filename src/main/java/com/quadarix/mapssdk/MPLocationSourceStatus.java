package com.quadarix.mapssdk;

/**
 * Whether a location source can deliver locations.
 */
public enum MPLocationSourceStatus {
    AVAILABLE,
    UNAVAILABLE
}
