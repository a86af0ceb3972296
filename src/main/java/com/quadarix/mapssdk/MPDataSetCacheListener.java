package com.quadarix.mapssdk;

/**
 * Told when a cached data set's status changes (added, removed ...).
 */
public interface MPDataSetCacheListener {
    void onDataSetStatusChanged(MPDataSetCache cache, int code);
}
