/*
 * Holds the domain names used to tag the SDK's usage log entries, as string constants.
 */
package com.quadarix.mapssdk;

/**
 * The domains of the SDK's usage log entries.
 */
final class LogDomain {
    static final String APP_LIFE_TIME = "app_life_time";
    static final String CONFIGURATION = "configuration";
    static final String DATASET_MANAGER = "dataset_manager";
    static final String LIVE_DATA = "live_data";
    static final String MAP = "map";
    static final String SEARCH = "search";

    /**
     * The private constructor keeps this constants holder from being instantiated.
     */
    private LogDomain() {
    }
}
