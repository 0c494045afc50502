/*
 * Builds an interceptor that adds the session id header taken from SessionState.
 */
package com.talvario.mobilesdk.core.internal;

import okhttp3.Interceptor;
import provider.LazyProvider;

/**
 * The interceptor that sends the session token, skipped while there is none.
 */
public final class InterceptorProvider implements LazyProvider<Interceptor> {
    private final LazyProvider sessionStateProvider;

    public InterceptorProvider(LazyProvider sessionStateProvider) {
        this.sessionStateProvider = sessionStateProvider;
    }

    @Override
    public Interceptor get() {
        return chain -> {
            // The token is read per request, so a sign-in or sign-out applies to the next call.
            // With no token, the request goes on unchanged.
            SessionToken token = ((SessionState) sessionStateProvider.get()).currentToken();
            if (token == null) {
                return chain.proceed(chain.request());
            }
            // header() replaces any value already set under that name.
            return chain.proceed(chain.request().newBuilder().header("X-Cmt-Session-id", token.getToken()).build());
        };
    }
}
