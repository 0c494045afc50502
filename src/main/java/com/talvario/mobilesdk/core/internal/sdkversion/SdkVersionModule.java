/*
 * Supplies UserAgentFactory's SDK_VERSION constant through a LazyProvider.
 */
package com.talvario.mobilesdk.core.internal.sdkversion;

import com.talvario.mobilesdk.util.internal.UserAgentFactory;
import provider.LazyProvider;

/**
 * Provides the SDK version.
 */
public final class SdkVersionModule {
    private SdkVersionModule() {
    }

    public static LazyProvider<String> create() {
        return () -> UserAgentFactory.SDK_VERSION;
    }
}
