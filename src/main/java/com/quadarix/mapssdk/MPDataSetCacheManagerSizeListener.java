package com.quadarix.mapssdk;

/**
 * Told of the sync sizes of data set caches as they are computed.
 */
public interface MPDataSetCacheManagerSizeListener {
    void onGettingSyncSizesWillStart();

    void onDataSetCacheSizeReady(MPDataSetCache cache);

    void onDataSetCacheItemSizeReady(MPDataSetCacheItem item);

    void onGettingSyncSizesDone();
}
