package com.talvario.mobilesdk.crash.internal;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for DriverSettingsStore.
 */
public final class DriverSettingsStoreFactory implements Factory<DriverSettingsStore> {
    private final Provider retrofitProvider;

    public DriverSettingsStoreFactory(Provider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public DriverSettingsStore get() {
        return new DriverSettingsStore();
    }
}
