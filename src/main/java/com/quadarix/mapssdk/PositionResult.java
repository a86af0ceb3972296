package com.quadarix.mapssdk;

/**
 * A position of the user or of a tracked device.
 */
public interface PositionResult {
}
