/*
 * Each get builds a new LoggingAppInfoManager. It wraps the manager from the first provider with
 * the logger from the second, so callers get the logging wrapper. The raw providers are cast when
 * used, so a provider of the wrong type fails with ClassCastException at get.
 */
package com.talvario.mobilesdk.core.internal;

import com.talvario.mobilesdk.core.api.appinfo.AppInfoManager;
import com.talvario.mobilesdk.internalcoreapi.internal.ApiLogger;
import provider.LazyProvider;

/**
 * The AppInfoManager handed to the SDK's users, with API logging.
 */
public final class AppInfoManagerFactory implements LazyProvider<AppInfoManager> {
    private final LazyProvider appInfoManagerProvider;
    private final LazyProvider apiLoggerProvider;

    public AppInfoManagerFactory(LazyProvider appInfoManagerProvider, LazyProvider apiLoggerProvider) {
        this.appInfoManagerProvider = appInfoManagerProvider;
        this.apiLoggerProvider = apiLoggerProvider;
    }

    @Override
    public AppInfoManager get() {
        return new LoggingAppInfoManager((AppInfoManager) appInfoManagerProvider.get(), (ApiLogger) apiLoggerProvider.get());
    }
}
