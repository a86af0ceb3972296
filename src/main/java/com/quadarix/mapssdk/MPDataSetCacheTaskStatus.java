/*
 * Lifecycle states of a dataset task, each printed as its lowercase label; isFinished is true only
 * for FINISHED, so FAILED and CANCELLED count as unfinished.
 */
package com.quadarix.mapssdk;

@SuppressWarnings("unused")
public enum  MPDataSetCacheTaskStatus {
    PENDING("pending"),
    READY("ready"),
    EXECUTING("executing"),
    CANCELLED("cancelled"),
    FINISHED("finished"),
    FAILED("failed");

    private String label;

    MPDataSetCacheTaskStatus(String s) {
        label = s;
    }

    final boolean isFinished() {
        return this == FINISHED;
    }

    @Override
    public final String toString() {
        return label;
    }
}
