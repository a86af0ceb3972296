package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

/**
 * The event-logging part of an app configuration: whether logs may be kept and sent.
 */
final class LoggingConfig {
    @SerializedName("enabled")
    boolean enabled;
}
