package com.talvario.mobilesdk.util.internal;

/**
 * Retry settings: the first delay, the factor each later delay grows by, the longest delay and the
 * number of attempts in all. Also the policy of the components that take a RetryConfiguration.
 */
public class RetryConfig implements com.talvario.mobilesdk.crash.internal.RetryConfiguration {
    private final long initialDelayMillis;
    private final double factor;
    private final long maxDelayMillis;
    private final long maxAttempts;

    public RetryConfig(long initialDelayMillis, double factor, long maxDelayMillis, long maxAttempts) {
        this.initialDelayMillis = initialDelayMillis;
        this.factor = factor;
        this.maxDelayMillis = maxDelayMillis;
        this.maxAttempts = maxAttempts;
    }

    /**
     * Bits 1, 2, 4 and 8 of mask mark the four values as omitted, each then taking its default.
     */
    public RetryConfig(long initialDelayMillis, double factor, long maxDelayMillis, long maxAttempts, int mask, Object marker) {
        this((mask & 1) != 0 ? 1000L : initialDelayMillis,
            (mask & 2) != 0 ? 2.0d : factor,
            (mask & 4) != 0 ? 30000L : maxDelayMillis,
            (mask & 8) != 0 ? 3L : maxAttempts);
    }

    public final long getInitialDelayMillis() {
        return initialDelayMillis;
    }

    public final double getFactor() {
        return factor;
    }

    public final long getMaxDelayMillis() {
        return maxDelayMillis;
    }

    public final long getMaxAttempts() {
        return maxAttempts;
    }

    @Override
    public RetryConfig policy() {
        return this;
    }
}
