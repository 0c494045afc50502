package com.talvario.mobilesdk.core.internal;

import okhttp3.OkHttpClient;

/**
 * Hands out the core SDK's HTTP client to other components: a client of their own that shares the
 * core client's interceptors, connection pool and dispatcher.
 */
public final class HttpClientWrapper {
    private HttpClientWrapper() {
    }

    public static OkHttpClient wrap(OkHttpClient client) {
        return client.newBuilder().build();
    }
}
