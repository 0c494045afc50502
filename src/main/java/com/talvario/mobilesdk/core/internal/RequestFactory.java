/*
 * Builds an interceptor that merges the X-Cmt headers from RequestHeaders into each outgoing
 * request.
 */
package com.talvario.mobilesdk.core.internal;

import java.util.Map;
import okhttp3.Interceptor;
import okhttp3.Request;
import provider.LazyProvider;

/**
 * The interceptor that adds the X-Cmt headers; a caller's own value of a header wins.
 */
public final class RequestFactory implements LazyProvider<Interceptor> {
    private final LazyProvider configurationProvider;
    private final LazyProvider requestHeadersProvider;

    public RequestFactory(LazyProvider configurationProvider, LazyProvider requestHeadersProvider) {
        this.configurationProvider = configurationProvider;
        this.requestHeadersProvider = requestHeadersProvider;
    }

    @Override
    public Interceptor get() {
        return chain -> {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            // headers() is called anew for each request, and it blocks the OkHttp thread until the
            // device id is read.
            for (Map.Entry<String, String> header : ((RequestHeaders) requestHeadersProvider.get()).headers().entrySet()) {
                // A header the caller already set is kept. A request carrying X-Cmt-Locale de
                // keeps de, while the other three headers are still added.
                if (request.header(header.getKey()) == null) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
            return chain.proceed(builder.build());
        };
    }
}
