/*
 * Dagger factory that turns the Retrofit instance from its provider into the crash-assist service,
 * typed RoadsideService, by calling CrashAssistModule.createCrashAssistApi on each get().
 */
package com.talvario.mobilesdk.crash.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CrashAssistApiProvider implements Factory {
    private final Provider retrofitProvider;

    public CrashAssistApiProvider(Provider lazyProvider) {
        this.retrofitProvider = lazyProvider;
    }

    public static CrashAssistApiProvider create(Provider lazyProvider) {
        return new CrashAssistApiProvider(lazyProvider);
    }

    public static RoadsideService provideCrashAssistApi(Retrofit retrofit) {
        // checkNotNullFromProvides throws at once if the module returns null, so injection sites
        // never get a null service.
        return (RoadsideService) Preconditions.checkNotNullFromProvides(CrashAssistModule.INSTANCE.createCrashAssistApi(retrofit));
    }

    @Override // javax.inject.Provider
    public RoadsideService get() {
        return provideCrashAssistApi((Retrofit) this.retrofitProvider.get());
    }
}
