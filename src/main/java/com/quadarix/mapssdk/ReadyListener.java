package com.quadarix.mapssdk;

/**
 * Told when a job is done.
 */
public interface ReadyListener {
    void onResult();
}
