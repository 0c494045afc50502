/*
 * Dagger factory that creates a CrashSettingsImpl from four providers. get resolves every provider
 * on each call and builds a new instance, while newInstance takes values the caller has already
 * resolved. The fields are set once in the constructor and are never reassigned.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.api.crashmanagement.CrashManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CrashSettingsFactory implements Factory {
    private final Provider settingsProvider;
    private final Provider rateLimitProvider;
    private final Provider crashManagerProvider;
    private final Provider timeProvider;

    public static CrashSettingsFactory create(Provider settingsProvider, Provider rateLimitProvider, Provider crashManagerProvider, Provider timeProvider) {
        return new CrashSettingsFactory(settingsProvider, rateLimitProvider, crashManagerProvider, timeProvider);
    }

    @Override
    public CrashSettingsImpl get() {
        // The providers are resolved in the order settings, rate limiter, crash manager, time.
        // Each result is cast, so a provider that returns another type throws ClassCastException
        // here.
        CrashSettingsInput settings = (CrashSettingsInput) this.settingsProvider.get();
        RateLimiter rateLimiter = (RateLimiter) this.rateLimitProvider.get();
        CrashManager crashManager = (CrashManager) this.crashManagerProvider.get();
        TimeProvider timeProvider = (TimeProvider) this.timeProvider.get();
        return new CrashSettingsImpl(settings, rateLimiter, crashManager, timeProvider);
    }

    /**
     * Skips the providers entirely, for callers that already hold all four values.
     */
    public static CrashSettingsImpl newInstance(CrashSettingsInput settings, RateLimiter rateLimiter, CrashManager crashManager, TimeProvider timeProvider) {
        return new CrashSettingsImpl(settings, rateLimiter, crashManager, timeProvider);
    }

    public CrashSettingsFactory(Provider settingsProvider, Provider rateLimitProvider, Provider crashManagerProvider, Provider timeProvider) {
        this.settingsProvider = settingsProvider;
        this.rateLimitProvider = rateLimitProvider;
        this.crashManagerProvider = crashManagerProvider;
        this.timeProvider = timeProvider;
    }
}
