package com.talvario.mobilesdk.core.internal.network.common.interceptor;

import com.talvario.mobilesdk.core.internal.ServerTimeInterceptor;
import com.talvario.mobilesdk.core.internal.ServerTimePublisher;
import provider.LazyProvider;

/**
 * Provides the interceptor that publishes the server time to the process-wide publisher.
 */
public final class InterceptorFactory {
    private InterceptorFactory() {
    }

    public static LazyProvider<ServerTimeInterceptor> create() {
        return () -> new ServerTimeInterceptor(ServerTimePublisher.shared);
    }
}
