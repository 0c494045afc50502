/*
 * Supplies a RetryConfig built from one fixed set of superclass constructor arguments, so every
 * instance is configured alike.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.util.internal.RetryConfig;

public final class DefaultRetryConfig extends RetryConfig {
    public DefaultRetryConfig() {
        super(0L, 0.0d, 0L, 0L, 15, null);
    }
}
