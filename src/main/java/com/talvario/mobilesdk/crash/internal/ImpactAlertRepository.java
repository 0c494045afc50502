/*
 * Dagger factory that yields a DriverSettingsStore by taking the object from
 * driverSettingsStoreProvider and casting it; the other three constructor arguments are stored in
 * fields.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.util.internal.CoroutineDispatchersProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for the store the crash settings are read from.
 */
public final class ImpactAlertRepository implements Factory<DriverSettingsStore> {
    private final Provider triageDaoProvider;
    private final Provider driverSettingsStoreProvider;
    private final Provider idProvider;
    private final CoroutineDispatchersProvider dispatchersProvider;

    public ImpactAlertRepository(Provider triageDaoProvider, Provider driverSettingsStoreProvider, Provider idProvider, CoroutineDispatchersProvider dispatchersProvider) {
        this.triageDaoProvider = triageDaoProvider;
        this.driverSettingsStoreProvider = driverSettingsStoreProvider;
        this.idProvider = idProvider;
        this.dispatchersProvider = dispatchersProvider;
    }

    @Override
    public DriverSettingsStore get() {
        // Each call asks the provider again, so whether callers share one store depends on that
        // provider's scoping; a provider of another type fails here with ClassCastException.
        return (DriverSettingsStore) driverSettingsStoreProvider.get();
    }
}
