/*
 * Dagger factory that builds the CrashAssistApi client from the Retrofit instance its provider
 * returns.
 */
package com.talvario.mobilesdk.crash.internal;

import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Dagger factory for the CrashAssistApi of the crash-assist Retrofit.
 */
public final class NetworkClientFactory implements Factory<CrashAssistApi> {
    private final Provider retrofitProvider;

    public NetworkClientFactory(Provider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public CrashAssistApi get() {
        // Retrofit.create returns a new proxy on every call, so each get yields a fresh client
        // object.
        return ((Retrofit) retrofitProvider.get()).create(CrashAssistApi.class);
    }
}
