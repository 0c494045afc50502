package com.talvario.sdk;

import android.content.Context;

import com.talvario.sdk.types.Configuration;

/**
 * The service configuration the app handed to Sdk.init.
 */
public final class AppConfiguration {

    private AppConfiguration() {
    }

    public static Configuration getConfiguration(Context context) {
        return Sdk.getConfiguration();
    }
}
