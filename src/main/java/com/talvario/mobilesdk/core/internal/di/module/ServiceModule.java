package com.talvario.mobilesdk.core.internal.di.module;

import com.google.gson.Gson;
import provider.LazyProvider;

/**
 * Provides the Gson of the core SDK's Retrofit.
 */
public final class ServiceModule {
    private ServiceModule() {
    }

    public static LazyProvider<Gson> create() {
        return Gson::new;
    }
}
