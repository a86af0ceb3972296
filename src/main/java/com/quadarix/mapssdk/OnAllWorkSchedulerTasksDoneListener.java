package com.quadarix.mapssdk;

/**
 * Told when all tasks of a batch are done.
 */
interface OnAllWorkSchedulerTasksDoneListener {
    void onAllTasksDone();
}
