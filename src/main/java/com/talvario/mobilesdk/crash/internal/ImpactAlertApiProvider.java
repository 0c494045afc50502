/*
 * Dagger factory that casts its provider's value to Retrofit and asks it for a new ImpactAlertApi
 * proxy on each get.
 */
package com.talvario.mobilesdk.crash.internal;

import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Dagger factory for the ImpactAlertApi of the crash-assist Retrofit.
 */
public final class ImpactAlertApiProvider implements Factory<ImpactAlertApi> {
    private final Provider retrofitProvider;

    public ImpactAlertApiProvider(Provider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ImpactAlertApi get() {
        return ((Retrofit) retrofitProvider.get()).create(ImpactAlertApi.class);
    }
}
