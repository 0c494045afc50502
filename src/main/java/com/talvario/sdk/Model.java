package com.talvario.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.talvario.sdk.util.GsonHelper;

/**
 * What the managers share: the context, the SDK's Gson and a handler on the main thread.
 */
public class Model {
    private final Context context;
    private final Handler mainHandler;

    public Model(Context context) {
        this.context = context;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public Context getContext() {
        return context;
    }

    public Gson getGson() {
        return GsonHelper.getGson();
    }

    public Handler getMainHandler() {
        return mainHandler;
    }
}
