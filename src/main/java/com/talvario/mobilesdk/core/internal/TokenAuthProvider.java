package com.talvario.mobilesdk.core.internal;

import okhttp3.OkHttpClient;
import provider.LazyProvider;
import retrofit2.Retrofit;

/**
 * The Retrofit of the calls made within a session: the authentication Retrofit on the session client.
 */
public final class TokenAuthProvider implements LazyProvider<Retrofit> {
    private final LazyProvider httpClientProvider;
    private final LazyProvider authRetrofitProvider;

    public TokenAuthProvider(LazyProvider httpClientProvider, LazyProvider authRetrofitProvider) {
        this.httpClientProvider = httpClientProvider;
        this.authRetrofitProvider = authRetrofitProvider;
    }

    @Override
    public Retrofit get() {
        return ((Retrofit) authRetrofitProvider.get()).newBuilder().client((OkHttpClient) httpClientProvider.get()).build();
    }
}
