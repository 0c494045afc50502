package com.talvario.drivewell.util;

import android.content.Context;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Reads feature switches and values of the client configuration, falling back to the app's
 * resources.
 */
public final class ConfigUtils {

    private ConfigUtils() {
    }

    /**
     * The client configuration's value for the key when it holds one, else the boolean resource.
     */
    public static boolean isConfigEnabled(Context context, String key, int defaultBoolResId) {
        if (DwApplication.mClientConfigManager != null && DwApplication.mClientConfigManager.hasKey(key)) {
            return DwApplication.mClientConfigManager.getBoolean(key);
        }
        return context.getResources().getBoolean(defaultBoolResId);
    }

    public static String getConfigValue(String key, String defaultValue) {
        if (DwApplication.mClientConfigManager != null && DwApplication.mClientConfigManager.hasKey(key)) {
            return DwApplication.mClientConfigManager.getString(key);
        }
        return defaultValue;
    }

    /**
     * Whether screens hide numeric scores (client config "hide_numeric_score", else the resource).
     */
    public static boolean shouldHideNumericScore(Context context) {
        return isConfigEnabled(context, context.getString(R.string.hide_numeric_score_key), R.bool.hide_numeric_score);
    }

    /**
     * The client configuration's JSON list of strings under the key; the default when the key is
     * absent or its value does not parse.
     */
    public static List<String> getParsedConfigValue(String key, List<String> defaultValue) {
        String json = getConfigValue(key, null);
        if (json == null) {
            return defaultValue;
        }
        try {
            List<String> parsed = new Gson().fromJson(json, new TypeToken<List<String>>() {}.getType());
            return parsed != null ? parsed : defaultValue;
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
