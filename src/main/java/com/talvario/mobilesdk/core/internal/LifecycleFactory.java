/*
 * Looks up the application's PackageInfo through the package manager, once per get().
 */
package com.talvario.mobilesdk.core.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import provider.LazyProvider;

/**
 * The package info of the application.
 */
public final class LifecycleFactory implements LazyProvider<PackageInfo> {
    private final LazyProvider contextProvider;

    public LifecycleFactory(LazyProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public PackageInfo get() {
        Context context = (Context) contextProvider.get();
        try {
            // Flags 0 asks for no extra sections such as activities or permissions.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // get() cannot throw a checked exception, so a missing package is rethrown as
            // IllegalStateException with the cause kept.
            throw new IllegalStateException(e);
        }
    }
}
