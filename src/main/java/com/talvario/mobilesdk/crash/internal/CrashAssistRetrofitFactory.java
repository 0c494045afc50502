/*
 * Dagger factory that builds the crash-assist Retrofit instance from three inputs: the crash
 * configuration, an OkHttpClient and an HttpClientBuilder. get() pulls each input from its
 * provider and passes them to CrashNetworkModule.createRetrofit. Its result is null-checked before
 * it is returned.
 */
package com.talvario.mobilesdk.crash.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import http.HttpClientBuilder;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class CrashAssistRetrofitFactory implements Factory {
    private final Provider builderProvider;
    private final Provider clientProvider;
    private final Provider configProvider;

    /**
     * Argument order fixes the roles: the first provider must yield the configuration, the second
     * the client and the third the builder, matching the casts in get().
     */
    public CrashAssistRetrofitFactory(Provider lazyProvider, Provider lazyProvider2, Provider lazyProvider3) {
        this.configProvider = lazyProvider;
        this.clientProvider = lazyProvider2;
        this.builderProvider = lazyProvider3;
    }

    public static CrashAssistRetrofitFactory create(Provider lazyProvider, Provider lazyProvider2, Provider lazyProvider3) {
        return new CrashAssistRetrofitFactory(lazyProvider, lazyProvider2, lazyProvider3);
    }

    public static Retrofit provideCrashAssistRetrofit(CmtCrashConfiguration cmtCrashConfiguration, OkHttpClient okHttpClient, HttpClientBuilder httpClientBuilder) {
        return (Retrofit) Preconditions.checkNotNullFromProvides(CrashNetworkModule.INSTANCE.createRetrofit(cmtCrashConfiguration, okHttpClient, httpClientBuilder));
    }

    @Override // javax.inject.Provider
    public Retrofit get() {
        return provideCrashAssistRetrofit((CmtCrashConfiguration) this.configProvider.get(), (OkHttpClient) this.clientProvider.get(), (HttpClientBuilder) this.builderProvider.get());
    }
}
