package com.talvario.mobilesdk.core.internal.di.module;

import provider.LazyProvider;

/**
 * Provides the platform name sent in X-Cmt-Version.
 */
public final class NetworkModule {
    private NetworkModule() {
    }

    public static LazyProvider<String> create() {
        return () -> "android";
    }
}
