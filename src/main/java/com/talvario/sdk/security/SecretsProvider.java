package com.talvario.sdk.security;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvario.sdk.util.Sp;

/**
 * The user's session secrets, kept in the persisted SDK preferences; null until a login stores
 * them.
 */
public class SecretsProvider {
    public static final String KEY_SESSION_ID = "session_id";

    private final SharedPreferences prefs;

    public SecretsProvider(Context context) {
        this.prefs = Sp.getPersisted(context);
    }

    public String getSessionId() {
        return prefs.getString(KEY_SESSION_ID, null);
    }

    public void setSessionId(String sessionId) {
        prefs.edit().putString(KEY_SESSION_ID, sessionId).apply();
    }
}
