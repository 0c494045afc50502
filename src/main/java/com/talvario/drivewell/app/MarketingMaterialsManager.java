package com.talvario.drivewell.app;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.talvario.drivewell.types.MarketingMaterial;
import com.talvario.sdk.CLog;
import com.talvario.sdk.util.GsonHelper;
import com.talvario.sdk.util.Sp;

import java.util.List;

/**
 * Resolves marketing materials by key from the server content kept in the SDK preferences
 * (key "marketing_materials", a JSON list).
 */
public class MarketingMaterialsManager {
    static final String TAG = "MarketingMaterialsManager";
    public static final String PREF_MARKETING_MATERIALS = com.talvario.sdk.cms.CmsProvider.KEY_MARKETING_MATERIALS;

    private static MarketingMaterialsManager instance;
    private final Context context;

    private MarketingMaterialsManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * One manager per application.
     */
    public static synchronized MarketingMaterialsManager get(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new MarketingMaterialsManager(context);
        }
        return instance;
    }

    /**
     * The material under the key, or null when the content holds none.
     */
    public MarketingMaterial resolve(String key) {
        String json = Sp.get(context).getString(PREF_MARKETING_MATERIALS, null);
        if (json == null) {
            return null;
        }
        List<MarketingMaterial> materials = GsonHelper.getGson().fromJson(json, new TypeToken<List<MarketingMaterial>>() {}.getType());
        if (materials != null) {
            for (MarketingMaterial material : materials) {
                if (material.getKey() != null && material.getKey().equals(key)) {
                    return material;
                }
            }
        }
        CLog.v(TAG, "no material for " + key);
        return null;
    }
}
