/*
 * Base class for SDK managers that share the application Context and Model and subscribe
 * themselves to the event bus. It delivers callbacks on the main thread and stores Gson-serialized
 * values in SharedPreferences. checkPreconditions passes only after registerBus has run and only
 * on the main looper. busRegistered makes repeated registerBus or unregisterBus calls no-ops.
 */
package com.talvario.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.BusNotRegisteredException;
import com.talvario.sdk.types.Callback;
import com.talvario.sdk.types.NotMainThreadException;
import com.talvario.sdk.util.Sp;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;

import java.lang.reflect.Type;

public abstract class AbstractManager {
    final Context context;
    final Model model;

    boolean busRegistered = false;

    public AbstractManager(Model model) {
        this.model = model;
        // Keeping the application context means the manager never holds on to an Activity context
        // passed through Model.
        this.context = model.getContext().getApplicationContext();
    }

    public void ensureBusRegistered() {
        if (!busRegistered) {
            CLog.w("AbstractManager", "checkBusRegistered");
            throw new BusNotRegisteredException();
        }
    }

    public void ensureMainThread() {
        // On a thread without a looper, myLooper returns null, which also fails this check.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            CLog.w("AbstractManager", "checkMainThread");
            throw new NotMainThreadException();
        }
    }

    public void checkPreconditions() {
        ensureMainThread();
        ensureBusRegistered();
    }

    public Model getModel() {
        return model;
    }

    public void registerBus() {
        if (!busRegistered) {
            CLog.v("AbstractManager", "registering bus");
            BusProvider.getInstance().register(this);
            busRegistered = true;
        }
    }

    public void unregisterBus() {
        if (busRegistered) {
            CLog.v("AbstractManager", "unregistering bus");
            BusProvider.getInstance().unregister(this);
            busRegistered = false;
        }
    }

    public void postToMainThread(final Callback callback, final Object response) {
        if (callback == null) {
            return;
        }
        // On the main thread the callback runs before this method returns; elsewhere it is queued
        // through the Model's main handler and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.post(response);
        } else {
            getModel().getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    callback.post(response);
                }
            });
        }
    }

    public <T> T loadFromJson(String logTag, String preference, Type type) {
        return loadFromJson(logTag, Sp.get(), preference, type);
    }

    public void saveToJson(String logTag, String preference, Object value, Type type) {
        SharedPreferences.Editor sp = Sp.get().edit();
        saveToJson(logTag, sp, preference, value, type);
        // apply writes asynchronously, so a failed disk write is not reported to the caller.
        sp.apply();
        CLog.v(logTag, "put k=" + preference);
    }

    public <T> T loadFromJson(String logTag, SharedPreferences sp, String preference, Type type) {
        String json = sp.getString(preference, null);
        if (json == null) {
            CLog.v(logTag, "loadFromJson: no value");
            return null;
        }
        Gson gson = model.getGson();
        try {
            // Gson returns null for the JSON literal null, which reaches the caller the same way
            // as a missing key.
            T value = gson.fromJson(json, type);
            CLog.v(logTag, "loadFromJson " + preference);
            return value;
        }
        catch (JsonSyntaxException e) {
            CLog.e(logTag, "Could not parse " + preference);
            SharedPreferences.Editor editor = sp.edit();
            editor.remove(preference);
            editor.apply();
        }
        CLog.v(logTag, "loadFromJson: json error");
        return null;
    }

    public void saveToJson(String logTag, SharedPreferences.Editor spe, String preference, Object value, Type type) {
        Gson gson = model.getGson();
        // Only stages the value on the editor; nothing is saved until the caller applies or
        // commits it, as the single-key overload does.
        spe.putString(preference, gson.toJson(value, type));
        CLog.v(logTag, "put k=" + preference);
    }
}
