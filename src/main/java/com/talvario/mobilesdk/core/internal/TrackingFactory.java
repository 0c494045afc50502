/*
 * Each get builds a new AppInfoManagerImpl from the dispatchers, the SessionStore and the
 * DeviceIdProvider that its three providers return. Every get asks the providers again, so whether
 * instances are reused depends on those providers.
 */
package com.talvario.mobilesdk.core.internal;

import com.talvario.mobilesdk.core.api.appinfo.AppInfoManager;
import com.talvario.mobilesdk.util.internal.CoroutineDispatchersProvider;
import com.talvario.mobilesdk.util.internal.CoroutineDispatchers;
import provider.LazyProvider;

/**
 * The AppInfoManager that keeps the device id.
 */
public final class TrackingFactory implements LazyProvider<AppInfoManager> {
    private final com.talvario.mobilesdk.util.internal.CoroutineDispatchersProvider dispatchersProvider;
    private final LazyProvider sessionStoreProvider;
    private final LazyProvider deviceIdProvider;

    public TrackingFactory(com.talvario.mobilesdk.util.internal.CoroutineDispatchersProvider dispatchersProvider, LazyProvider sessionStoreProvider, LazyProvider deviceIdProvider) {
        this.dispatchersProvider = dispatchersProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.deviceIdProvider = deviceIdProvider;
    }

    @Override
    public AppInfoManager get() {
        // The raw provider results are cast to the constructor's types, so a provider that returns
        // another type fails here with ClassCastException.
        return new AppInfoManagerImpl((CoroutineDispatchers) dispatchersProvider.get(), (SessionStore) sessionStoreProvider.get(), (DeviceIdProvider) deviceIdProvider.get());
    }
}
