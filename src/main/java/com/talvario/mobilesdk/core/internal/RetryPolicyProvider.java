/*
 * Reads versionName from the PackageInfo its provider returns. A package without one yields the
 * text unknown, so this get() never returns null.
 */
package com.talvario.mobilesdk.core.internal;

import android.content.pm.PackageInfo;
import provider.LazyProvider;

/**
 * The application version name, "unknown" when the package declares none.
 */
public final class RetryPolicyProvider implements LazyProvider<String> {
    private final LazyProvider packageInfoProvider;

    public RetryPolicyProvider(LazyProvider packageInfoProvider) {
        this.packageInfoProvider = packageInfoProvider;
    }

    @Override
    public String get() {
        String versionName = ((PackageInfo) packageInfoProvider.get()).versionName;
        return versionName != null ? versionName : "unknown";
    }
}
