/*
 * Dagger factory with no inputs that supplies an HttpClientBuilder from
 * CrashNetworkModule.createHttpClientBuilder. get(), createHttpClientBuilder and the static
 * provideHttpClientBuilder all go through the same null-checked path.
 */
package com.talvario.mobilesdk.crash.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import http.HttpClientBuilder;

public final class DefaultHttpClientFactory implements Factory {

    public static DefaultHttpClientFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    public static HttpClientBuilder provideHttpClientBuilder() {
        HttpClientBuilder httpClientBuilder = CrashNetworkModule.INSTANCE.createHttpClientBuilder();
        // Throws if the module returns null, so callers never see a null builder.
        Preconditions.checkNotNullFromProvides(httpClientBuilder);
        return httpClientBuilder;
    }

    public final HttpClientBuilder createHttpClientBuilder() {
        return provideHttpClientBuilder();
    }

    @Override // javax.inject.Provider
    public Object get() {
        return provideHttpClientBuilder();
    }

    /**
     * INSTANCE is created when SingletonHolder is first loaded, which the JVM does once and
     * thread-safely on the first getInstance call.
     */
    public static final class SingletonHolder {
        private static final DefaultHttpClientFactory INSTANCE = new DefaultHttpClientFactory();

        private SingletonHolder() {
        }

        public static DefaultHttpClientFactory getInstance() {
            return INSTANCE;
        }
    }
}
