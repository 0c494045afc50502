/*
 * get() fetches a Context from the LazyProvider passed at creation, hands it to the static
 * provideUserManager and returns what that yields; the factory holds no other state and does not
 * touch the provider when built, so it can exist before any Context does.
 */
package com.talvario.sdk.internal.di;

import inject.ComponentProvider;

import android.content.Context;

import com.talvario.sdk.UserManager;

import provider.LazyProvider;
import util.HashUtil;

/**
 * Supplies the UserManager that SdkModule's companion returns for a Context. This is
 * com.talvario.sdk.UserManager, not Android's class of the same simple name.
 */
public final class SdkModule_Companion_ProvideUserManagerFactory implements ComponentProvider<UserManager> {

    private final LazyProvider contextProvider;

    public SdkModule_Companion_ProvideUserManagerFactory(LazyProvider lazyProvider) {
        this.contextProvider = lazyProvider;
    }

    public static SdkModule_Companion_ProvideUserManagerFactory create(LazyProvider<Context> lazyProvider) {
        return new SdkModule_Companion_ProvideUserManagerFactory(lazyProvider);
    }

    /**
     * Delegates to SdkModule.Companion.provideUserManager and passes the result through
     * HashUtil.checkNotNull; get() reaches the module only through here.
     */
    public static UserManager provideUserManager(Context context) {
        UserManager provideUserManager = SdkModule.Companion.provideUserManager(context);
        HashUtil.checkNotNull(provideUserManager);
        return provideUserManager;
    }

    @Override
    public UserManager get() {
        return provideUserManager((Context) this.contextProvider.get());
    }
}
