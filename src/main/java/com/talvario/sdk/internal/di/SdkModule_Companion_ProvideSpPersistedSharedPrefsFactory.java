/*
 * Supplies the SharedPreferences that SdkModule.Companion.provideSpPersistedSharedPrefs returns
 * for a Context fetched lazily at get() time. The factory for provideSpSharedPrefs yields the same
 * type, so the type alone does not tell the two apart.
 */
package com.talvario.sdk.internal.di;

import inject.ComponentProvider;

import android.content.Context;
import android.content.SharedPreferences;

import provider.LazyProvider;
import util.HashUtil;

public final class SdkModule_Companion_ProvideSpPersistedSharedPrefsFactory implements ComponentProvider<SharedPreferences> {

    private final LazyProvider contextProvider;

    public SdkModule_Companion_ProvideSpPersistedSharedPrefsFactory(LazyProvider lazyProvider) {
        this.contextProvider = lazyProvider;
    }

    public static SdkModule_Companion_ProvideSpPersistedSharedPrefsFactory create(LazyProvider<Context> lazyProvider) {
        return new SdkModule_Companion_ProvideSpPersistedSharedPrefsFactory(lazyProvider);
    }

    /**
     * Passes the module's result through HashUtil.checkNotNull before returning it.
     */
    public static SharedPreferences provideSpPersistedSharedPrefs(Context context) {
        SharedPreferences provideSpPersistedSharedPrefs = SdkModule.Companion.provideSpPersistedSharedPrefs(context);
        HashUtil.checkNotNull(provideSpPersistedSharedPrefs);
        return provideSpPersistedSharedPrefs;
    }

    @Override
    public SharedPreferences get() {
        return provideSpPersistedSharedPrefs((Context) this.contextProvider.get());
    }
}
