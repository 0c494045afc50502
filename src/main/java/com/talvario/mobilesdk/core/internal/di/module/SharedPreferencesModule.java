/*
 * Static access to the current SDK's persisted SharedPreferences for a given Context;
 * SdkMigrationModule's companion performs the lookup, so the file name is defined there.
 */
package com.talvario.mobilesdk.core.internal.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvario.mobilesdk.core.internal.SdkMigrationModule;

/**
 * Provides the "cmt_sdk_persisted" preferences of the current SDK.
 */
public final class SharedPreferencesModule {
    private SharedPreferencesModule() {
    }

    public static SharedPreferences provide(Context context) {
        return SdkMigrationModule.Companion.providePersistedPreferences(context);
    }
}
