package com.talvario.sdk;

import android.content.Context;

import com.talvario.sdk.types.Configuration;

/**
 * Entry point of the SDK: init keeps the application context and the service configuration
 * that the managers and requesters read.
 */
public final class Sdk {
    static final String TAG = "Sdk";

    private static Context context;
    private static Configuration configuration;

    private Sdk() {
    }

    public static synchronized void init(Context appContext, Configuration serviceConfiguration) {
        context = appContext.getApplicationContext();
        configuration = serviceConfiguration;
        CLog.i(TAG, "init endpoint=" + serviceConfiguration.getEndpoint() + " sdk=" + serviceConfiguration.getSdkVersion());
    }

    public static boolean isInitialized() {
        return context != null;
    }

    public static void throwIfNotInitialized() {
        if (!isInitialized()) {
            throw new IllegalStateException("Sdk.init has not been called");
        }
    }

    public static Context getContext() {
        throwIfNotInitialized();
        return context;
    }

    public static Configuration getConfiguration() {
        throwIfNotInitialized();
        return configuration;
    }
}
