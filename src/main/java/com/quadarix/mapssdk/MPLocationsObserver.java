package com.quadarix.mapssdk;

import java.util.List;

/**
 * Told by a location source of the locations it added, changed or removed, and of its status.
 */
public interface MPLocationsObserver {
    void onLocationsUpdated(List<MPLocation> locations, MPLocationSource source);

    void onLocationsDeleted(List<MPLocation> locations, MPLocationSource source);

    void onStatusChanged(MPLocationSourceStatus status, MPLocationSource source);
}
