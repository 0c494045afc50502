/*
 * Supplies the AuthService that AuthModule creates from the Retrofit instance its provider
 * returns, on each get().
 */
package com.talvario.mobilesdk.core.internal;

import provider.LazyProvider;
import retrofit2.Retrofit;

/**
 * The authentication service.
 */
public final class LocationProvider implements LazyProvider<AuthService> {
    private final LazyProvider retrofitProvider;

    public LocationProvider(LazyProvider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public AuthService get() {
        return AuthModule.Companion.createAuthService((Retrofit) retrofitProvider.get());
    }
}
