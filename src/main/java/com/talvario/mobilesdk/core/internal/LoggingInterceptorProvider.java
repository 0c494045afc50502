/*
 * Builds an interceptor that writes one DEBUG line per call to EventRecorder under tag CmtHttp,
 * giving the method, the URL and the status code.
 */
package com.talvario.mobilesdk.core.internal;

import android.util.Log;
import java.util.Collections;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import provider.LazyProvider;

/**
 * The interceptor that logs each call with its status.
 */
public final class LoggingInterceptorProvider implements LazyProvider<Interceptor> {
    private final LazyProvider recorderProvider;

    public LoggingInterceptorProvider(LazyProvider recorderProvider) {
        this.recorderProvider = recorderProvider;
    }

    @Override
    public Interceptor get() {
        return chain -> {
            Request request = chain.request();
            // The line is written only after the response arrives, so a call that throws here is
            // not logged. The response is returned untouched.
            Response response = chain.proceed(request);
            ((EventRecorder) recorderProvider.get()).record(Log.DEBUG, "CmtHttp", request.method() + " " + request.url() + " " + response.code(), Collections.emptyMap(), null);
            return response;
        };
    }
}
