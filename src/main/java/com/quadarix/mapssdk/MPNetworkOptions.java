/*
 * The Builder holds both timeouts, 10000 ms each by default, and build copies them into final
 * fields of a new options object.
 */
package com.quadarix.mapssdk;

/**
 * Timeouts of the SDK's HTTP requests, in milliseconds.
 */
public class MPNetworkOptions {
    final int connectTimeout;
    final int readTimeout;

    MPNetworkOptions(Builder builder) {
        connectTimeout = builder.connectTimeout;
        readTimeout = builder.readTimeout;
    }

    public static class Builder {
        int connectTimeout = 10000;
        int readTimeout = 10000;

        /**
         * The value is stored as given; nothing here checks its range.
         */
        public Builder setConnectionTimeout(int milliseconds) {
            connectTimeout = milliseconds;
            return this;
        }

        public Builder setReadTimeout(int milliseconds) {
            readTimeout = milliseconds;
            return this;
        }

        public MPNetworkOptions build() {
            return new MPNetworkOptions(this);
        }
    }
}
