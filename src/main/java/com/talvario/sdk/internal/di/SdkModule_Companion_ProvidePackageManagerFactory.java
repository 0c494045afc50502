/*
 * Supplies a PackageManager obtained through SdkModule.Companion.providePackageManager for a
 * Context, which the stored LazyProvider resolves each time get() is called.
 */
package com.talvario.sdk.internal.di;

import inject.ComponentProvider;

import android.content.Context;
import android.content.pm.PackageManager;

import provider.LazyProvider;
import util.HashUtil;

public final class SdkModule_Companion_ProvidePackageManagerFactory implements ComponentProvider<PackageManager> {

    private final LazyProvider contextProvider;

    public SdkModule_Companion_ProvidePackageManagerFactory(LazyProvider lazyProvider) {
        this.contextProvider = lazyProvider;
    }

    public static SdkModule_Companion_ProvidePackageManagerFactory create(LazyProvider<Context> lazyProvider) {
        return new SdkModule_Companion_ProvidePackageManagerFactory(lazyProvider);
    }

    public static PackageManager providePackageManager(Context context) {
        PackageManager providePackageManager = SdkModule.Companion.providePackageManager(context);
        HashUtil.checkNotNull(providePackageManager);
        return providePackageManager;
    }

    @Override
    public PackageManager get() {
        // No result is cached in this class, so each get() resolves the Context again and calls
        // the module method again; the cast is needed because the field is a raw LazyProvider.
        return providePackageManager((Context) this.contextProvider.get());
    }
}
