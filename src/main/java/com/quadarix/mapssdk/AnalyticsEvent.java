package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * One entry of the SDK's usage log: its domain, its event, when it happened and its parameters.
 */
final class AnalyticsEvent {
    @SerializedName("domain")
    private final String domain;

    @SerializedName("event")
    private final String event;

    @SerializedName("timestamp")
    private final long timestamp;

    @SerializedName("parameters")
    private final HashMap<String, String> parameters = new HashMap<>();

    private AnalyticsEvent(String domain, String event) {
        this.domain = domain;
        this.event = event;
        this.timestamp = System.currentTimeMillis();
    }

    static AnalyticsEvent create(String domain, String event) {
        return new AnalyticsEvent(domain, event);
    }

    void addParameter(String key, String value) {
        parameters.put(key, value);
    }
}
