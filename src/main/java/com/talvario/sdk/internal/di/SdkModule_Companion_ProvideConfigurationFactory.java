/*
 * Supplies the Configuration that SdkModule.Companion.provideConfiguration builds from a Context,
 * which the stored LazyProvider yields at each get() call, and passes it through
 * HashUtil.checkNotNull on the way out.
 */
package com.talvario.sdk.internal.di;

import inject.ComponentProvider;

import android.content.Context;

import com.talvario.sdk.types.Configuration;

import provider.LazyProvider;
import util.HashUtil;

public final class SdkModule_Companion_ProvideConfigurationFactory implements ComponentProvider<Configuration> {

    private final LazyProvider contextProvider;

    public SdkModule_Companion_ProvideConfigurationFactory(LazyProvider lazyProvider) {
        this.contextProvider = lazyProvider;
    }

    public static SdkModule_Companion_ProvideConfigurationFactory create(LazyProvider<Context> lazyProvider) {
        return new SdkModule_Companion_ProvideConfigurationFactory(lazyProvider);
    }

    /**
     * Callers that already hold a Context can use this static entry without a factory instance;
     * get() routes through it too, so both paths share the same check.
     */
    public static Configuration provideConfiguration(Context context) {
        Configuration provideConfiguration = SdkModule.Companion.provideConfiguration(context);
        HashUtil.checkNotNull(provideConfiguration);
        return provideConfiguration;
    }

    @Override
    public Configuration get() {
        return provideConfiguration((Context) this.contextProvider.get());
    }
}
