package com.quadarix.mapssdk;

/**
 * Told when a cached data set's synchronization status changes.
 */
public interface MPDataSetCacheSyncListener {
    void onDataSetSyncStatusChanged(MPDataSetCache cache, int code);
}
