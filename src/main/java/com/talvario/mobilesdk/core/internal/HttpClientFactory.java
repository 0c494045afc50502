/*
 * Builds the core SDK's OkHttp client from four interceptors fetched from their providers. A new
 * client is built on each get().
 */
package com.talvario.mobilesdk.core.internal;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import provider.LazyProvider;

/**
 * The HTTP client of the core SDK: X-Cmt headers, session token, server time and log.
 */
public final class HttpClientFactory implements LazyProvider<OkHttpClient> {
    private final LazyProvider requestInterceptorProvider;
    private final LazyProvider sessionInterceptorProvider;
    private final LazyProvider serverTimeInterceptorProvider;
    private final LazyProvider loggingInterceptorProvider;

    public HttpClientFactory(LazyProvider requestInterceptorProvider, LazyProvider sessionInterceptorProvider, LazyProvider serverTimeInterceptorProvider, LazyProvider loggingInterceptorProvider) {
        this.requestInterceptorProvider = requestInterceptorProvider;
        this.sessionInterceptorProvider = sessionInterceptorProvider;
        this.serverTimeInterceptorProvider = serverTimeInterceptorProvider;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        // Order matters here. OkHttp runs application interceptors in the order added on the way
        // out and in reverse on the way back. So the logger, added last, sees the request with the
        // headers and session id already set, and gets the response first.
        return new OkHttpClient.Builder()
            .addInterceptor((Interceptor) requestInterceptorProvider.get())
            .addInterceptor((Interceptor) sessionInterceptorProvider.get())
            .addInterceptor((Interceptor) serverTimeInterceptorProvider.get())
            .addInterceptor((Interceptor) loggingInterceptorProvider.get())
            .build();
    }
}
