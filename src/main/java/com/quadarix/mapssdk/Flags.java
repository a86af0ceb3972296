package com.quadarix.mapssdk;

/**
 * A set of bit flags, safe to change from several threads.
 */
final class Flags {
    private int bits;

    synchronized void set(int flags) {
        bits |= flags;
    }

    synchronized void clear(int flags) {
        bits &= ~flags;
    }

    synchronized boolean isSet(int flags) {
        return (bits & flags) == flags;
    }
}
