/*
 * Supplies a CmsProvider: get() pulls a Context from the stored LazyProvider and hands it to
 * SdkModule.Companion.provideCmsProvider, and the result goes through HashUtil.checkNotNull before
 * it is returned.
 */
package com.talvario.sdk.internal.di;

import inject.ComponentProvider;

import android.content.Context;

import com.talvario.sdk.cms.CmsProvider;

import provider.LazyProvider;
import util.HashUtil;

public final class SdkModule_Companion_ProvideCmsProviderFactory implements ComponentProvider<CmsProvider> {

    private final LazyProvider contextProvider;

    public SdkModule_Companion_ProvideCmsProviderFactory(LazyProvider lazyProvider) {
        this.contextProvider = lazyProvider;
    }

    public static SdkModule_Companion_ProvideCmsProviderFactory create(LazyProvider<Context> lazyProvider) {
        return new SdkModule_Companion_ProvideCmsProviderFactory(lazyProvider);
    }

    public static CmsProvider provideCmsProvider(Context context) {
        CmsProvider provideCmsProvider = SdkModule.Companion.provideCmsProvider(context);
        HashUtil.checkNotNull(provideCmsProvider);
        return provideCmsProvider;
    }

    @Override
    public CmsProvider get() {
        // The field is a raw LazyProvider, so its value is cast to Context here; nothing is cached
        // in this class, so every get() repeats the lookup and the module call.
        return provideCmsProvider((Context) this.contextProvider.get());
    }
}
