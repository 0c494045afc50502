package com.talvario.drivewell.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvario.drivewell.R;
import com.talvario.sdk.CLog;

import org.json.JSONObject;

import java.io.InputStream;

/**
 * The client configuration the server sends for this app, kept in the "client_config"
 * preferences. A key the stored configuration lacks is answered from the fallback configuration
 * the app ships (res/raw/client_config.json), which holds every key the app reads; a value that
 * is a JSON object or list there is given as its JSON text.
 */
public class ClientConfigManager {
    public static final String PREFS_NAME = "client_config";
    static final String TAG = "ClientConfigManager";

    private final SharedPreferences prefs;
    private final JSONObject fallback;

    public ClientConfigManager(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.fallback = readFallback(context);
    }

    private static JSONObject readFallback(Context context) {
        try (InputStream in = context.getResources().openRawResource(R.raw.client_config)) {
            return new JSONObject(new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (Exception e) {
            CLog.e(TAG, "Unable to read the fallback client config", e);
            return new JSONObject();
        }
    }

    public boolean hasKey(String key) {
        return prefs.contains(key) || fallback.has(key);
    }

    public Integer getInteger(String key) {
        return prefs.contains(key) ? prefs.getInt(key, 0) : fallback.has(key) ? fallback.optInt(key) : null;
    }

    public Boolean getBoolean(String key) {
        return prefs.contains(key) ? prefs.getBoolean(key, false) : fallback.has(key) ? fallback.optBoolean(key) : null;
    }

    public String getString(String key) {
        return prefs.contains(key) ? prefs.getString(key, null) : fallback.has(key) ? fallback.opt(key).toString() : null;
    }
}
