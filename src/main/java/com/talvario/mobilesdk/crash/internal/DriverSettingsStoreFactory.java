/*
 * Dagger factory that builds a DriverSettingsService proxy from the crash-assist Retrofit and
 * wraps it in a new DriverSettingsStore on each get. Each such store starts with its own enabled
 * state of true.
 */
package com.talvario.mobilesdk.crash.internal;

import dagger.internal.Factory;
import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory for DriverSettingsStore, over the crash-assist Retrofit.
 */
public final class DriverSettingsStoreFactory implements Factory<DriverSettingsStore> {
    private final Provider retrofitProvider;

    public DriverSettingsStoreFactory(Provider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public DriverSettingsStore get() {
        return new DriverSettingsStore(((Retrofit) retrofitProvider.get()).create(DriverSettingsService.class));
    }
}
