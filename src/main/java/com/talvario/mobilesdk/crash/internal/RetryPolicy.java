/*
 * Dagger factory that builds a new CrashRepository around the GpsSession from its provider on
 * every get; it caches nothing itself.
 */
package com.talvario.mobilesdk.crash.internal;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for CrashRepository.
 */
public final class RetryPolicy implements Factory<CrashRepository> {
    private final Provider gpsSessionProvider;

    public RetryPolicy(Provider gpsSessionProvider) {
        this.gpsSessionProvider = gpsSessionProvider;
    }

    @Override
    public CrashRepository get() {
        return new CrashRepository((GpsSession) gpsSessionProvider.get());
    }
}
