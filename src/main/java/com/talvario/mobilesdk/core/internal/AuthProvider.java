/*
 * Builds the Retrofit instance for the auth calls. It reads the configuration's base URL, the
 * OkHttp client and the Gson instance from their providers each time get runs.
 */
package com.talvario.mobilesdk.core.internal;

import com.google.gson.Gson;
import com.talvario.mobilesdk.core.api.CmtCoreConfiguration;
import okhttp3.OkHttpClient;
import provider.LazyProvider;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit of the authentication calls, on the configured base URL.
 */
public final class AuthProvider implements LazyProvider<Retrofit> {
    private final LazyProvider configurationProvider;
    private final LazyProvider httpClientProvider;
    private final LazyProvider gsonProvider;

    public AuthProvider(LazyProvider configurationProvider, LazyProvider httpClientProvider, LazyProvider gsonProvider) {
        this.configurationProvider = configurationProvider;
        this.httpClientProvider = httpClientProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Retrofit get() {
        String baseUrl = ((CmtCoreConfiguration) configurationProvider.get()).getBaseUrl();
        return new Retrofit.Builder()
            .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
            .client((OkHttpClient) httpClientProvider.get())
            .addConverterFactory(GsonConverterFactory.create((Gson) gsonProvider.get()))
            .build();
    }
}
