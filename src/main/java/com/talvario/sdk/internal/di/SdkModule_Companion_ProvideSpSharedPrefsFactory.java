/*
 * Supplies the SharedPreferences returned by SdkModule.Companion.provideSpSharedPrefs for a
 * Context that a LazyProvider yields on each get() call; the persisted-prefs factory has the same
 * result type, so wiring must pick the right one.
 */
package com.talvario.sdk.internal.di;

import inject.ComponentProvider;

import android.content.Context;
import android.content.SharedPreferences;

import provider.LazyProvider;
import util.HashUtil;

public final class SdkModule_Companion_ProvideSpSharedPrefsFactory implements ComponentProvider<SharedPreferences> {

    private final LazyProvider contextProvider;

    public SdkModule_Companion_ProvideSpSharedPrefsFactory(LazyProvider lazyProvider) {
        this.contextProvider = lazyProvider;
    }

    public static SdkModule_Companion_ProvideSpSharedPrefsFactory create(LazyProvider<Context> lazyProvider) {
        return new SdkModule_Companion_ProvideSpSharedPrefsFactory(lazyProvider);
    }

    public static SharedPreferences provideSpSharedPrefs(Context context) {
        SharedPreferences provideSpSharedPrefs = SdkModule.Companion.provideSpSharedPrefs(context);
        HashUtil.checkNotNull(provideSpSharedPrefs);
        return provideSpSharedPrefs;
    }

    @Override
    public SharedPreferences get() {
        // The field is raw, hence the Context cast; the provider is queried on every call rather
        // than once at construction.
        return provideSpSharedPrefs((Context) this.contextProvider.get());
    }
}
