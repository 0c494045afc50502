package com.talvario.mobilesdk.crash.internal;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for the store the crash settings are changed through.
 */
public final class ImpactAlertController implements Factory<DriverSettingsStore> {
    private final Provider repositoryProvider;

    public ImpactAlertController(Provider repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public DriverSettingsStore get() {
        return (DriverSettingsStore) repositoryProvider.get();
    }
}
