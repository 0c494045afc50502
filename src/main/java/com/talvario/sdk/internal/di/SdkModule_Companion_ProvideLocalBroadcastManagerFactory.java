/*
 * Hands out the LocalBroadcastManager that SdkModule.Companion.provideLocalBroadcastManager
 * derives from a Context; the Context comes from the LazyProvider given to create or the
 * constructor and is fetched only when get() runs, not at construction.
 */
package com.talvario.sdk.internal.di;

import inject.ComponentProvider;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import provider.LazyProvider;
import util.HashUtil;

public final class SdkModule_Companion_ProvideLocalBroadcastManagerFactory implements ComponentProvider<LocalBroadcastManager> {

    /**
     * The field has a raw type, so get() must cast its value to Context; a provider of any other
     * type fails there with ClassCastException.
     */
    private final LazyProvider contextProvider;

    public SdkModule_Companion_ProvideLocalBroadcastManagerFactory(LazyProvider lazyProvider) {
        this.contextProvider = lazyProvider;
    }

    public static SdkModule_Companion_ProvideLocalBroadcastManagerFactory create(LazyProvider<Context> lazyProvider) {
        return new SdkModule_Companion_ProvideLocalBroadcastManagerFactory(lazyProvider);
    }

    public static LocalBroadcastManager provideLocalBroadcastManager(Context context) {
        LocalBroadcastManager provideLocalBroadcastManager = SdkModule.Companion.provideLocalBroadcastManager(context);
        HashUtil.checkNotNull(provideLocalBroadcastManager);
        return provideLocalBroadcastManager;
    }

    @Override
    public LocalBroadcastManager get() {
        return provideLocalBroadcastManager((Context) this.contextProvider.get());
    }
}
