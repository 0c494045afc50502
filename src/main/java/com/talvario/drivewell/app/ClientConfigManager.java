package com.talvario.drivewell.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The client configuration the server sends for this app, kept in the "client_config"
 * preferences.
 */
public class ClientConfigManager {
    public static final String PREFS_NAME = "client_config";

    private final SharedPreferences prefs;

    public ClientConfigManager(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean hasKey(String key) {
        return prefs.contains(key);
    }

    public Integer getInteger(String key) {
        return prefs.contains(key) ? prefs.getInt(key, 0) : null;
    }

    public Boolean getBoolean(String key) {
        return prefs.contains(key) ? prefs.getBoolean(key, false) : null;
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }
}
