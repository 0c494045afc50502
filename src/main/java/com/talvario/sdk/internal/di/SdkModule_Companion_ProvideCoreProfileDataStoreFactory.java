/*
 * Builds a CoreProfileDataStore from four dependencies, a Context, a SecretsProvider,
 * SharedPreferences and a Configuration, each held behind its own LazyProvider. get() resolves all
 * four in that order and passes them to SdkModule.Companion.provideCoreProfileDataStore, and the
 * result goes through HashUtil.checkNotNull before it is returned.
 */
package com.talvario.sdk.internal.di;

import inject.ComponentProvider;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvario.sdk.CoreProfileDataStore;
import com.talvario.sdk.security.SecretsProvider;
import com.talvario.sdk.types.Configuration;

import provider.LazyProvider;
import util.HashUtil;

public final class SdkModule_Companion_ProvideCoreProfileDataStoreFactory implements ComponentProvider<CoreProfileDataStore> {

    private final LazyProvider contextProvider;

    private final LazyProvider secretsProviderProvider;

    private final LazyProvider sharedPreferencesProvider;

    private final LazyProvider configurationProvider;

    /**
     * The arguments are positional and untyped: the second must yield a SecretsProvider, the third
     * SharedPreferences and the fourth a Configuration, or the casts in get() throw
     * ClassCastException; create gives the typed form.
     */
    public SdkModule_Companion_ProvideCoreProfileDataStoreFactory(LazyProvider lazyProvider, LazyProvider lazyProvider2, LazyProvider lazyProvider3, LazyProvider lazyProvider4) {
        this.contextProvider = lazyProvider;
        this.secretsProviderProvider = lazyProvider2;
        this.sharedPreferencesProvider = lazyProvider3;
        this.configurationProvider = lazyProvider4;
    }

    public static SdkModule_Companion_ProvideCoreProfileDataStoreFactory create(LazyProvider<Context> lazyProvider, LazyProvider<SecretsProvider> lazyProvider2, LazyProvider<SharedPreferences> lazyProvider3, LazyProvider<Configuration> lazyProvider4) {
        return new SdkModule_Companion_ProvideCoreProfileDataStoreFactory(lazyProvider, lazyProvider2, lazyProvider3, lazyProvider4);
    }

    public static CoreProfileDataStore provideCoreProfileDataStore(Context context, SecretsProvider secretsProvider, SharedPreferences sharedPreferences, Configuration configuration) {
        CoreProfileDataStore provideCoreProfileDataStore = SdkModule.Companion.provideCoreProfileDataStore(context, secretsProvider, sharedPreferences, configuration);
        HashUtil.checkNotNull(provideCoreProfileDataStore);
        return provideCoreProfileDataStore;
    }

    @Override
    public CoreProfileDataStore get() {
        // Each provider is asked anew on every call and no result is kept here, so repeated get()
        // calls each reach the module method.
        return provideCoreProfileDataStore((Context) this.contextProvider.get(), (SecretsProvider) this.secretsProviderProvider.get(), (SharedPreferences) this.sharedPreferencesProvider.get(), (Configuration) this.configurationProvider.get());
    }
}
