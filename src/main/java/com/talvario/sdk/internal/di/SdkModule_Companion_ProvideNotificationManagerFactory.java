/*
 * Supplies Android's NotificationManager by passing a Context, taken from a LazyProvider at call
 * time, to SdkModule.Companion.provideNotificationManager and returning the result after
 * HashUtil.checkNotNull.
 */
package com.talvario.sdk.internal.di;

import inject.ComponentProvider;

import android.app.NotificationManager;
import android.content.Context;

import provider.LazyProvider;
import util.HashUtil;

public final class SdkModule_Companion_ProvideNotificationManagerFactory implements ComponentProvider<NotificationManager> {

    private final LazyProvider contextProvider;

    public SdkModule_Companion_ProvideNotificationManagerFactory(LazyProvider lazyProvider) {
        this.contextProvider = lazyProvider;
    }

    public static SdkModule_Companion_ProvideNotificationManagerFactory create(LazyProvider<Context> lazyProvider) {
        return new SdkModule_Companion_ProvideNotificationManagerFactory(lazyProvider);
    }

    /**
     * Usable on its own when a Context is at hand; get() only feeds this method the provider's
     * current Context, so a change to the check or the module call here applies to both paths.
     */
    public static NotificationManager provideNotificationManager(Context context) {
        NotificationManager provideNotificationManager = SdkModule.Companion.provideNotificationManager(context);
        HashUtil.checkNotNull(provideNotificationManager);
        return provideNotificationManager;
    }

    @Override
    public NotificationManager get() {
        return provideNotificationManager((Context) this.contextProvider.get());
    }
}
