package com.talvario.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvario.sdk.Sdk;

/**
 * The SDK's shared preferences: "CMT_prefs" (cleared with the user's data) and
 * "cmt_sdk_persisted" (kept across logouts).
 */
public final class Sp {
    public static final String PREFS_NAME = "CMT_prefs";
    public static final String PERSISTED_PREFS_NAME = "cmt_sdk_persisted";

    private Sp() {
    }

    /**
     * The preferences of the context the SDK was initialized with.
     */
    public static SharedPreferences get() {
        return get(Sdk.getContext());
    }

    public static SharedPreferences get(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPersisted(Context context) {
        return context.getSharedPreferences(PERSISTED_PREFS_NAME, Context.MODE_PRIVATE);
    }
}
