package com.talvario.mobilesdk.util.internal;

import android.os.Build;

import provider.LazyProvider;

/**
 * Provides the User-Agent the SDK sends: kit version, platform, OS version and device model.
 */
public final class UserAgentFactory {
    public static final String SDK_VERSION = "5.8.2";

    private UserAgentFactory() {
    }

    public static LazyProvider<String> create(CoroutineDispatchersProvider dispatchersProvider) {
        return () -> "kit_version=" + SDK_VERSION + " os=android os_version=" + Build.VERSION.RELEASE + " model=" + Build.MODEL;
    }
}
