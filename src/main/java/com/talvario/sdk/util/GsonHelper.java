package com.talvario.sdk.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The SDK's one Gson instance.
 */
public final class GsonHelper {
    private static Gson gson;

    private GsonHelper() {
    }

    public static synchronized Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder().create();
        }
        return gson;
    }
}
