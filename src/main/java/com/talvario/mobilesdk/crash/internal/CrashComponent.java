/*
 * Accessor graph for the crash module. Each getter returns one of its parts, from the managers and
 * settings to the cleaners and the upload task. Builder.build creates the whole graph from eight
 * caller-supplied inputs, so nothing here can be reached before build has run.
 */
package com.talvario.mobilesdk.crash.internal;

import android.content.Context;

import com.talvario.mobilesdk.crash.api.crashmanagement.CrashManager;
import com.talvario.mobilesdk.crash.api.crashtriage.CrashTriageManager;
import com.talvario.mobilesdk.crash.api.roadside.RoadsideServiceManager;
import com.talvario.mobilesdk.crash.api.settings.CrashSettingsManager;
import com.talvario.mobilesdk.internalcoreapi.internal.ApiLogger;
import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider;
import com.talvario.mobilesdk.internalcoreapi.internal.InstallIdRepository;
import com.talvario.mobilesdk.internalcoreapi.internal.TripSource;

import okhttp3.OkHttpClient;

/**
 * The crash module's graph; CrashComponentFactory2 holds its hand-written implementation.
 */
public interface CrashComponent {
    CrashManager getCrashManager();

    RefreshScheduler getRefreshScheduler();

    RoadsideServiceManager getRoadsideServiceManager();

    CrashSettingsManager getCrashSettingsManager();

    CrashSettings getCrashSettings();

    CrashTriageManager getCrashTriageManager();

    SensorConfig2 getTripRecorder();

    EventTracker getEventTracker();

    RoadsideRequestCleaner getRoadsideRequestCleaner();

    RecordingConfiguration getRecordingConfiguration();

    CrashDataCleaner getCrashDataCleaner();

    UploadTask getUploadTask();

    /**
     * Takes every outside input in one call, in this positional order, from the module
     * configuration through the context to the OkHttpClient. It returns the component whose
     * getters expose the parts.
     */
    interface Builder {
        CrashComponent build(CmtCrashConfiguration moduleConfig, IdProvider idProvider, TripSource tripSource, InstallIdRepository host, ApiLogger eventSink, CrashSettingsInput settings, Context context, OkHttpClient okHttpClient);
    }
}
