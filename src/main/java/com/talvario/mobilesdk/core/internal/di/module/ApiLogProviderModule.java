/*
 * Each get supplies a new ApiLogSettings constructed with true.
 */
package com.talvario.mobilesdk.core.internal.di.module;

import com.talvario.mobilesdk.core.internal.ApiLogSettings;
import provider.LazyProvider;

/**
 * Provides the API log settings.
 */
public final class ApiLogProviderModule {
    private ApiLogProviderModule() {
    }

    public static LazyProvider<ApiLogSettings> create() {
        return () -> new ApiLogSettings(true);
    }
}
