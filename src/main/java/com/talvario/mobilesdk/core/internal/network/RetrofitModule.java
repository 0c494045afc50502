package com.talvario.mobilesdk.core.internal.network;

import com.talvario.mobilesdk.core.internal.LocationApi;
import provider.LazyProvider;

/**
 * Provides the holder of the last known location.
 */
public final class RetrofitModule {
    private RetrofitModule() {
    }

    public static LazyProvider<LocationApi> create() {
        return LocationApi::new;
    }
}
