package com.quadarix.mapssdk;

/**
 * Told when a data set cache task's status changes.
 */
interface MPDataSetCacheTaskListener {
    void onTaskStatusChanged(MPDataSetCacheTaskStatus status);
}
