/*
 * Static factory whose create returns a reference to System.currentTimeMillis, so each call reads
 * the device clock in epoch milliseconds.
 */
package com.talvario.mobilesdk.util.internal;

/**
 * Provides the wall-clock TimeProvider.
 */
public final class UtilModuleProvider {
    private UtilModuleProvider() {
    }

    public static TimeProvider create() {
        StandardScopes.instance.getClass();
        return System::currentTimeMillis;
    }
}
