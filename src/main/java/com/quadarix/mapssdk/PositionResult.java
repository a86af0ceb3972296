package com.quadarix.mapssdk;

/**
 * A position of the user or of a tracked device.
 */
public interface PositionResult {
    /**
     * @return where the position is, or null when not known
     */
    default Point getPoint() {
        return null;
    }

    default boolean hasFloor() {
        return false;
    }

    default int getFloor() {
        return 0;
    }

    default boolean hasBearing() {
        return false;
    }

    default float getBearing() {
        return 0f;
    }
}
