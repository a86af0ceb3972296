/*
 * Turns an integer SDK state into its name for log lines.
 */
package com.quadarix.mapssdk;

/**
 * Names of the QuadaRix.state values, for log lines.
 */
final class QuadaRixState {
    /**
     * Each name's index is its state value, so the order must match.
     */
    private static final String[] NAMES = {
            "NOT_INITIALIZED", "START_INIT", "RESOLVE_DEPENDENCIES", "INITIALIZING",
            "INITIALISED", "DATA_SYNCHRONIZING", "DATA_READY"
    };

    private QuadaRixState() {}

    static String describe(int state) {
        // Out-of-range values, negatives included, print as UNKNOWN(n) instead of throwing; 7
        // gives UNKNOWN(7).
        return state >= 0 && state < NAMES.length ? NAMES[state] : "UNKNOWN(" + state + ")";
    }
}
