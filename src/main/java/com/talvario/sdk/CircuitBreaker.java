package com.talvario.sdk;

import android.os.SystemClock;

/**
 * Stops requests to a failing server: after the configured number of consecutive server errors
 * (HTTP 5xx) the circuit opens and refuses requests for the configured time; then one request
 * is let through, and any answer below 500 closes it again.
 */
public class CircuitBreaker {
    static final String TAG = "CircuitBreaker";

    private static CircuitBreaker instance;

    private final InternalConfiguration configuration;
    private int consecutiveFailures = 0;
    private long openedAt = -1;

    CircuitBreaker(InternalConfiguration configuration) {
        this.configuration = configuration;
    }

    public static synchronized CircuitBreaker get(InternalConfiguration configuration) {
        if (instance == null || instance.configuration != configuration) {
            instance = new CircuitBreaker(configuration);
        }
        return instance;
    }

    public synchronized boolean isCircuitClosed() {
        if (openedAt < 0) {
            return true;
        }
        if (SystemClock.elapsedRealtime() - openedAt >= configuration.getCircuitBreakerOpenMillis()) {
            // half open: let the next request through, its answer decides
            openedAt = -1;
            consecutiveFailures = configuration.getCircuitBreakerFailureThreshold() - 1;
            CLog.i(TAG, "circuit half open");
            return true;
        }
        return false;
    }

    public synchronized void onServerRequestComplete(int httpCode) {
        if (httpCode >= 500) {
            consecutiveFailures++;
            if (openedAt < 0 && consecutiveFailures >= configuration.getCircuitBreakerFailureThreshold()) {
                openedAt = SystemClock.elapsedRealtime();
                CLog.w(TAG, "circuit opened after " + consecutiveFailures + " failures");
            }
        } else {
            consecutiveFailures = 0;
            openedAt = -1;
        }
    }
}
