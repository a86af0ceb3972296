package com.quadarix.mapssdk;

import java.util.List;

/**
 * Told of locations a location source added, changed or removed, and of its status.
 */
public interface LocationsUpdatedListener {
    void onLocationsUpdated(List<MPLocation> locations, int sourceId);

    void onLocationsDeleted(List<MPLocation> locations, int sourceId);

    void onStatusChanged(MPLocationSourceStatus status, int sourceId);
}
