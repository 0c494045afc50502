/*
 * Reads SDK tuning values from the persisted preferences obtained through Sp. A missing key falls
 * back to a default: header and body logging off, and a circuit breaker that opens after 5
 * failures and stays open for 60 seconds. Nothing is cached, so a changed preference takes effect
 * on the next read.
 */
package com.talvario.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvario.sdk.util.Sp;

/**
 * SDK-internal settings kept in the persisted preferences: HTTP logging and the circuit
 * breaker's limits.
 */
public class InternalConfiguration {
    public static final String KEY_FULL_HTTP_HEADER_LOGGING = "full_http_header_logging";
    public static final String KEY_FULL_HTTP_BODY_LOGGING = "full_http_body_logging";
    public static final String KEY_CIRCUIT_BREAKER_FAILURES = "circuit_breaker_failures";
    public static final String KEY_CIRCUIT_BREAKER_OPEN_MILLIS = "circuit_breaker_open_millis";

    private static InternalConfiguration instance;
    private final Context context;
    private final SharedPreferences prefs;

    private InternalConfiguration(Context context) {
        this.context = context;
        this.prefs = Sp.getPersisted(context);
    }

    /**
     * One configuration per application context.
     */
    public static synchronized InternalConfiguration get(Context context) {
        // Compares against the application context, so calls from different activities share one
        // instance. A different application context replaces the instance, and because
        // CircuitBreaker.get compares configurations by identity, it then builds a fresh breaker.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new InternalConfiguration(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isFullHttpHeaderLoggingEnabled() {
        return prefs.getBoolean(KEY_FULL_HTTP_HEADER_LOGGING, false);
    }

    public boolean isFullHttpBodyLoggingEnabled() {
        return prefs.getBoolean(KEY_FULL_HTTP_BODY_LOGGING, false);
    }

    /**
     * Consecutive server failures (5xx) that open the circuit.
     */
    public int getCircuitBreakerFailureThreshold() {
        return prefs.getInt(KEY_CIRCUIT_BREAKER_FAILURES, 5);
    }

    /**
     * How long an open circuit refuses requests.
     */
    public long getCircuitBreakerOpenMillis() {
        return prefs.getLong(KEY_CIRCUIT_BREAKER_OPEN_MILLIS, 60_000L);
    }
}
