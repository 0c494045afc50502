/*
 * Supplies the package name of the context its provider returns. It is read again on every get(),
 * with nothing cached here.
 */
package com.talvario.mobilesdk.core.internal;

import android.content.Context;
import provider.LazyProvider;

/**
 * The application package name.
 */
public final class DeviceInfoFactory implements LazyProvider<String> {
    private final LazyProvider contextProvider;

    public DeviceInfoFactory(LazyProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public String get() {
        return ((Context) contextProvider.get()).getPackageName();
    }
}
