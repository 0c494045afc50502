/*
 * Each get builds a new SessionRegistry with a ConfigService made by AuthModule from the Retrofit
 * that the given provider returns; the raw provider result is cast to Retrofit.
 */
package com.talvario.mobilesdk.core.internal;

import provider.LazyProvider;
import retrofit2.Retrofit;

/**
 * The registry of the session's configuration.
 */
public final class SessionRegistryProvider implements LazyProvider<SessionRegistry> {
    private final LazyProvider retrofitProvider;

    public SessionRegistryProvider(LazyProvider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public SessionRegistry get() {
        return new SessionRegistry(AuthModule.Companion.createConfigService((Retrofit) retrofitProvider.get()));
    }
}
