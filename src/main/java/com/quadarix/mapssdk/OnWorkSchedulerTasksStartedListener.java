package com.quadarix.mapssdk;

/**
 * Told when the tasks of a batch start.
 */
interface OnWorkSchedulerTasksStartedListener {
    void onWorkSchedulerTasksStarted();
}
