/*
 * Supplies an ApiLogger that ApiLoggerImpl.create builds around a new ApiLogSink; this utility
 * class has no instances.
 */
package com.talvario.mobilesdk.core.internal.apilog;

import com.talvario.mobilesdk.core.internal.ApiLogSink;
import com.talvario.mobilesdk.core.internal.ApiLoggerImpl;
import com.talvario.mobilesdk.internalcoreapi.internal.ApiLogger;
import provider.LazyProvider;

/**
 * Provides the API logger.
 */
public final class ApiLogModule {
    private ApiLogModule() {
    }

    public static LazyProvider<ApiLogger> create() {
        return () -> ApiLoggerImpl.create(new ApiLogSink());
    }
}
