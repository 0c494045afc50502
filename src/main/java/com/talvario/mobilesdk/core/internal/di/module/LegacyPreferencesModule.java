/*
 * Static access to the legacy SDK's SharedPreferences for a given Context; SdkMigrationModule's
 * companion performs the lookup, so the file name is defined there.
 */
package com.talvario.mobilesdk.core.internal.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvario.mobilesdk.core.internal.SdkMigrationModule;

/**
 * Provides the "CMT_prefs" preferences of the legacy SDK.
 */
public final class LegacyPreferencesModule {
    private LegacyPreferencesModule() {
    }

    public static SharedPreferences provide(Context context) {
        return SdkMigrationModule.Companion.provideDriveWellPreferences(context);
    }
}
