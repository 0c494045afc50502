package com.talvario.drivewell.app;

import android.app.Application;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.talvario.drivewell.R;
import com.talvario.sdk.CLog;
import com.talvario.sdk.Model;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.util.Sp;

import java.util.UUID;

import dagger.hilt.android.HiltAndroidApp;

/**
 * The app's Application: starts the SDK (initializeSdk, given by the brand), then the
 * pass-through requests on top of it and the client configuration.
 */
@HiltAndroidApp
public class DwApplication extends Application implements dagger.hilt.internal.GeneratedComponentManager<Object>, androidx.work.Configuration.Provider {
    static final String TAG = "DwApplication";

    /**
     * Overrides the endpoint resource, e.g. -Dsdk.endpoint=http://localhost:8099.
     */
    public static final String ENDPOINT_PROPERTY = "sdk.endpoint";

    public static ClientConfigManager mClientConfigManager;

    protected Model mModel;

    @Override
    public void onCreate() {
        super.onCreate();
        initializeSdk();
        mClientConfigManager = new ClientConfigManager(this);
        PassThroughManager.create(mModel, this);
        CLog.i(TAG, "started");
    }

    /**
     * Starts the SDK with getServiceConfiguration() and sets mModel.
     */
    public void initializeSdk() {
        com.talvario.sdk.Sdk.init(this, getServiceConfiguration());
        mModel = new Model(getApplicationContext());
    }

    /**
     * The SDK's configuration: the app server endpoint (resource sdk_endpoint, or the
     * sdk.endpoint system property), the API key, this device's id and the app version.
     */
    public Configuration getServiceConfiguration() {
        String endpoint = System.getProperty(ENDPOINT_PROPERTY, getString(R.string.sdk_endpoint));
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (deviceId == null) {
            // no ANDROID_ID: a random id kept in the persisted SDK preferences, under a key of the
            // app's own (the SDK moves its legacy "device_id" away at start)
            SharedPreferences persisted = Sp.getPersisted(this);
            deviceId = persisted.getString("app_device_id", null);
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString();
                persisted.edit().putString("app_device_id", deviceId).apply();
            }
        }
        String appVersion;
        try {
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            appVersion = null;
        }
        return new Configuration(endpoint, getString(R.string.sdk_api_key), deviceId, appVersion != null ? appVersion : "0");
    }

    /**
     * WorkManager starts on first use with the default configuration (the SDK's daily work).
     */
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        return new androidx.work.Configuration.Builder().build();
    }

    public Model getModel() {
        return mModel;
    }

    /**
     * The application component (Hilt's application-level entry points of the feature screens).
     */
    @Override
    public Object generatedComponent() {
        return com.talvario.drivewell.features.FeatureComponents.applicationComponent(this);
    }
}
