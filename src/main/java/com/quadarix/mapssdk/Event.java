/*
 * Names the events of the SDK's usage log as lower snake case string constants, one per event
 * kind, grouped in a class that only holds constants.
 */
package com.quadarix.mapssdk;

/**
 * The events of the SDK's usage log.
 */
final class Event {
    static final String DATASET_ADDED = "dataset_added";
    static final String DATASET_REMOVED = "dataset_removed";
    static final String DATASET_SYNCHRONIZED = "dataset_synchronized";
    static final String ENTERED_BACKGROUND = "entered_background";
    static final String ENTERED_FOREGROUND = "entered_foreground";
    static final String LANGUAGE_CHANGED = "language_changed";
    static final String LIVEDATEA_ENABLED_FOR_MAP = "livedata_enabled_for_map";
    static final String MAP_CLICKED = "map_clicked";
    static final String QUADARIX_INSTANTIATED = "quadarix_instantiated";
    static final String SDK_LOADED = "sdk_loaded";
    static final String SEARCH_PERFORMED = "search_performed";
    static final String SUBSCRIPTION_STARTED = "subscription_started";
    static final String SUBSCRIPTION_STOPPED = "subscription_stopped";

    /**
     * The private constructor means the class is never instantiated, since it serves only as a
     * namespace for these names.
     */
    private Event() {
    }
}
