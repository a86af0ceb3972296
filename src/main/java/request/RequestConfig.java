/*
 * Immutable set of retry timing settings built through a Builder. The interval is fixed when the
 * Builder is constructed; retry count and minimum and maximum delays are optional chained setters;
 * build copies every value into the config.
 */
package request;

public class RequestConfig {
    private final long interval;
    private final int retryCount;
    private final float backoffFactor;
    private final long maxDelay;
    private final long minDelay;

    public float getBackoffFactor() {
        return backoffFactor;
    }

    public long getMinDelay() {
        return minDelay;
    }

    public long getInterval() {
        return interval;
    }

    public long getMaxDelay() {
        return maxDelay;
    }

    public int getRetryCount() {
        return retryCount;
    }

    private RequestConfig(Builder builder) {
        this.interval = builder.interval;
        this.retryCount = builder.retryCount;
        this.backoffFactor = builder.backoffFactor;
        this.maxDelay = builder.maxDelay;
        this.minDelay = builder.minDelay;
    }

    public static final class Builder {
        private final long interval;
        private int retryCount;
        private float backoffFactor;
        private long maxDelay;
        private long minDelay;

        /**
         * Unset values default to zero: no retries, no backoff, and no minimum or maximum delay.
         */
        public Builder(long interval) {
            this.interval = interval;
            retryCount = 0;
            backoffFactor = 0;
            minDelay = maxDelay = 0;
        }

        /**
         * Builder state is copied, so later setter calls on the same builder don't change configs
         * already built.
         */
        public RequestConfig build() {
            return new RequestConfig(this);
        }

        /**
         * Setters return this so calls chain, for example new
         * Builder(1000).withRetryCount(3).withMaxDelay(5000).build().
         */
        public Builder withMinDelay(long minDelay) {
            this.minDelay = minDelay;
            return this;
        }

        public Builder withMaxDelay(long maxDelay) {
            this.maxDelay = maxDelay;
            return this;
        }
        public Builder withRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }
    }
}
