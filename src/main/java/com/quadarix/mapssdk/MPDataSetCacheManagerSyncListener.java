package com.quadarix.mapssdk;

/**
 * Registered with MPDataSetCacheManager.addMPDataSetManagerSyncListener.
 */
public interface MPDataSetCacheManagerSyncListener {
}
