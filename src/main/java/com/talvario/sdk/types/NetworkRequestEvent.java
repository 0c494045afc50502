/*
 * Captures one finished OkHttp call as an immutable snapshot: the constructor copies the status
 * and timings from the Response, and the caller supplies the path label.
 */
package com.talvario.sdk.types;

import okhttp3.Response;

/**
 * Published after each finished request: its path, HTTP status and whether the cache answered.
 */
public class NetworkRequestEvent {
    public final String path;
    public final int httpCode;
    public final boolean fromCache;
    public final long sentAtMillis;
    public final long receivedAtMillis;

    public NetworkRequestEvent(Response response, String path) {
        this.path = path;
        this.httpCode = response.code();
        // OkHttp's networkResponse is null only when no network exchange happened, so a cached
        // reply that was revalidated over the network counts as not from cache.
        this.fromCache = response.networkResponse() == null;
        this.sentAtMillis = response.sentRequestAtMillis();
        this.receivedAtMillis = response.receivedResponseAtMillis();
    }

    @Override
    public String toString() {
        return "NetworkRequestEvent{path=" + path + ", httpCode=" + httpCode + ", fromCache=" + fromCache + "}";
    }
}
