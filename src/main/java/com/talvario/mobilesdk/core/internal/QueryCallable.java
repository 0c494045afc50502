/*
 * Builds the DeviceIdProvider as a new DeviceIdGenerator on every get(). It uses the digest
 * provider, the secure settings and the package name supplied by its three providers.
 */
package com.talvario.mobilesdk.core.internal;

import provider.LazyProvider;

/**
 * The device id generator.
 */
public final class QueryCallable implements LazyProvider<DeviceIdProvider> {
    private final LazyProvider cryptoProvider;
    private final LazyProvider secureSettingsProvider;
    private final LazyProvider packageNameProvider;

    public QueryCallable(LazyProvider cryptoProvider, LazyProvider secureSettingsProvider, LazyProvider packageNameProvider) {
        this.cryptoProvider = cryptoProvider;
        this.secureSettingsProvider = secureSettingsProvider;
        this.packageNameProvider = packageNameProvider;
    }

    @Override
    public DeviceIdProvider get() {
        // The casts follow constructor order; a provider bound to the wrong type fails here with
        // ClassCastException.
        return new DeviceIdGenerator((CryptoProvider) cryptoProvider.get(), (SecureSettings) secureSettingsProvider.get(), (String) packageNameProvider.get());
    }
}
