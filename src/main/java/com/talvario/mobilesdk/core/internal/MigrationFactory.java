/*
 * Joins the application version, platform and SDK version with slashes. For example, "2.3.1",
 * "android" and "5.0.0" give "2.3.1/android/5.0.0".
 */
package com.talvario.mobilesdk.core.internal;

import provider.LazyProvider;

/**
 * The X-Cmt-Version value: application version, platform and SDK version.
 */
public final class MigrationFactory implements LazyProvider<String> {
    private final LazyProvider configurationProvider;
    private final LazyProvider platformProvider;
    private final LazyProvider appVersionProvider;
    private final LazyProvider sdkVersionProvider;

    public MigrationFactory(LazyProvider configurationProvider, LazyProvider platformProvider, LazyProvider appVersionProvider, LazyProvider sdkVersionProvider) {
        this.configurationProvider = configurationProvider;
        this.platformProvider = platformProvider;
        this.appVersionProvider = appVersionProvider;
        this.sdkVersionProvider = sdkVersionProvider;
    }

    @Override
    public String get() {
        // String concatenation turns a null value into the text null rather than failing.
        return appVersionProvider.get() + "/" + platformProvider.get() + "/" + sdkVersionProvider.get();
    }
}
