/*
 * Builds RequestHeaders from the configuration, the AppInfoManager, the version string and the
 * locale string, a new instance on each get().
 */
package com.talvario.mobilesdk.core.internal;

import com.talvario.mobilesdk.core.api.CmtCoreConfiguration;
import com.talvario.mobilesdk.core.api.appinfo.AppInfoManager;
import provider.LazyProvider;

/**
 * The X-Cmt headers of the core SDK.
 */
public final class SessionManagerFactory implements LazyProvider<RequestHeaders> {
    private final LazyProvider configurationProvider;
    private final LazyProvider appInfoManagerProvider;
    private final LazyProvider versionProvider;
    private final LazyProvider localeProvider;

    public SessionManagerFactory(LazyProvider configurationProvider, LazyProvider appInfoManagerProvider, LazyProvider versionProvider, LazyProvider localeProvider) {
        this.configurationProvider = configurationProvider;
        this.appInfoManagerProvider = appInfoManagerProvider;
        this.versionProvider = versionProvider;
        this.localeProvider = localeProvider;
    }

    @Override
    public RequestHeaders get() {
        // Nothing is read from the app info manager here. The device id is fetched later, each
        // time headers() runs, so building this never blocks.
        return new RequestHeaders((CmtCoreConfiguration) configurationProvider.get(), (AppInfoManager) appInfoManagerProvider.get(), (String) versionProvider.get(), (String) localeProvider.get());
    }
}
