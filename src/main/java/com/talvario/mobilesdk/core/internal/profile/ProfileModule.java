/*
 * Each get supplies a new ProfileStoreImpl built with a new Clock; this utility class has no
 * instances.
 */
package com.talvario.mobilesdk.core.internal.profile;

import com.talvario.mobilesdk.core.internal.Clock;
import com.talvario.mobilesdk.core.internal.ProfileStore;
import com.talvario.mobilesdk.core.internal.ProfileStoreImpl;
import provider.LazyProvider;

/**
 * Provides the profile store.
 */
public final class ProfileModule {
    private ProfileModule() {
    }

    public static LazyProvider<ProfileStore> create() {
        return () -> new ProfileStoreImpl(new Clock());
    }
}
