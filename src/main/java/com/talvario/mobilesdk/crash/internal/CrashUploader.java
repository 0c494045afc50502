/*
 * Dagger factory that assembles a CrashTriageManagerImpl from a GpsSession, a CrashAssistSender
 * and a CrashRepository.
 */
package com.talvario.mobilesdk.crash.internal;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for CrashTriageManagerImpl.
 */
public final class CrashUploader implements Factory<CrashTriageManagerImpl> {
    private final Provider gpsSessionProvider;
    private final Provider senderProvider;
    private final Provider crashRepositoryProvider;

    public CrashUploader(Provider gpsSessionProvider, Provider senderProvider, Provider crashRepositoryProvider) {
        this.gpsSessionProvider = gpsSessionProvider;
        this.senderProvider = senderProvider;
        this.crashRepositoryProvider = crashRepositoryProvider;
    }

    /**
     * Casts each provider's value in constructor order and builds a new manager on every call; a
     * value of the wrong type throws ClassCastException.
     */
    @Override
    public CrashTriageManagerImpl get() {
        return new CrashTriageManagerImpl((GpsSession) gpsSessionProvider.get(), (CrashAssistSender) senderProvider.get(), (CrashRepository) crashRepositoryProvider.get());
    }
}
