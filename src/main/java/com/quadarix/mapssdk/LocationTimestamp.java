package com.quadarix.mapssdk;

/**
 * A location's view with the time it was last shown, to find views that have gone stale.
 */
final class LocationTimestamp {
    LocationView value;
    final long timestamp;

    LocationTimestamp(LocationView locationView, long timestamp) {
        this.value = locationView;
        this.timestamp = timestamp;
    }
}
