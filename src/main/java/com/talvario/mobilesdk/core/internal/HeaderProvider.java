/*
 * Builds an OkHttp client for calls made without a session, adding the X-Cmt header interceptor
 * and then the server time interceptor. Each get() builds a new client.
 */
package com.talvario.mobilesdk.core.internal;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import provider.LazyProvider;

/**
 * The HTTP client for calls made without a session: X-Cmt headers and server time.
 */
public final class HeaderProvider implements LazyProvider<OkHttpClient> {
    private final LazyProvider requestInterceptorProvider;
    private final LazyProvider serverTimeInterceptorProvider;

    public HeaderProvider(LazyProvider requestInterceptorProvider, LazyProvider serverTimeInterceptorProvider) {
        this.requestInterceptorProvider = requestInterceptorProvider;
        this.serverTimeInterceptorProvider = serverTimeInterceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        // OkHttp runs application interceptors in the order added, so the headers are already on
        // the request when the server time interceptor sees it.
        return new OkHttpClient.Builder()
            .addInterceptor((Interceptor) requestInterceptorProvider.get())
            .addInterceptor((Interceptor) serverTimeInterceptorProvider.get())
            .build();
    }
}
