/*
 * Resolves one component, chosen by providerId, from a single upstream LazyProvider. On each get()
 * it calls factory.get() once and casts the result to the type that id expects. It then returns
 * the value after a named check, wraps it in a newly built object, or derives a value from it: a
 * Retrofit service, a member of EngineComponents, or a system service from a Context. The cast
 * must match what factory yields for that id, or get() throws ClassCastException.
 */
package app.sensor;

import android.app.ActivityManager;
import android.app.usage.UsageStatsManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;

import defaults.DefaultProviders;
import inject.ComponentProvider;
import preconditions.HashUtil;
import providers.LazyProvider;
import system.SystemServiceModule;
import util.Checks;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import retrofit2.Retrofit;

public final class DependencyProvider2 implements ComponentProvider {
    /**
     * Values 0 to 28 select a numbered case; any other value, negatives included, takes the
     * default branch.
     */
    public final int providerId;
    public final LazyProvider factory;

    /**
     * The no-argument form pairs id 0 with DefaultProviders.DEFAULT, so get() casts whatever that
     * provider yields to HandlerProvider.
     */
    public DependencyProvider2() {
        this.providerId = 0;
        this.factory = DefaultProviders.DEFAULT;
    }

    public DependencyProvider2(LazyProvider factory, int providerId) {
        this.providerId = providerId;
        this.factory = factory;
    }

    @Override
    public final Object get() {
        // Four kinds of case follow. Cases 0, 1, 7, 8, 13, 14, 17, 18, 23 and default pass the
        // value through after a named check. Cases 2 to 5, 9, 10, 12, 15, 19 to 21, 24, 27 and 28
        // wrap it in a new object. Cases 11, 16 and 26 create a Retrofit service. Cases 6, 22 and
        // 25 look the result up through the resolved object.
        switch (providerId) {
            case 0: {
                HandlerProvider sdkHandlerProvider = (HandlerProvider) factory.get();
                Checks.checkNotNullParameter(sdkHandlerProvider, "sdkHandlerProvider");
                return sdkHandlerProvider;
            }
            case 1: {
                SensorEventFlowSource triggerSensorWrapper = (SensorEventFlowSource) factory.get();
                Checks.checkNotNullParameter(triggerSensorWrapper, "triggerSensorWrapper");
                return triggerSensorWrapper;
            }
            case 2: {
                UsageStatsManager usageStatsManager = (UsageStatsManager) factory.get();
                // The wrapping cases construct a new instance on every get() call, so two calls
                // return distinct objects.
                return new AppStandbyBucketProvider(usageStatsManager);
            }
            case 3: {
                SensorSession sensorSession = (SensorSession) factory.get();
                return new RecordingFlowSource(sensorSession);
            }
            case 4: {
                Context context = (Context) factory.get();
                return new LocationClientProvider(context);
            }
            case 5: {
                LocationRecordMapper locationRecordMapper = (LocationRecordMapper) factory.get();
                return new GeofencingEventConverter(locationRecordMapper);
            }
            case 6: {
                EngineComponents sensorDataSources = (EngineComponents) factory.get();
                Checks.checkNotNullParameter(sensorDataSources, "sensorDataSources");
                // Case 6 resolves the whole EngineComponents but returns only its storage(), after
                // passing it to HashUtil.requireProvided. Case 22 does the same with flowSource().
                FlowQueries storage = sensorDataSources.storage();
                HashUtil.requireProvided(storage);
                return storage;
            }
            case 7: {
                AudioHeadsetDetector headphoneJackAudioPost23 = (AudioHeadsetDetector) factory.get();
                Checks.checkNotNullParameter(headphoneJackAudioPost23, "headphoneJackAudioPost23");
                return headphoneJackAudioPost23;
            }
            case 8: {
                ModeManager recordingManagerImpl = (ModeManager) factory.get();
                Checks.checkNotNullParameter(recordingManagerImpl, "recordingManagerImpl");
                return recordingManagerImpl;
            }
            case 9: {
                FilterEngineApi filterEngineApi = (FilterEngineApi) factory.get();
                return new FilterEngineRunner(filterEngineApi);
            }
            case 10: {
                SensorChecker geofencingSource = (SensorChecker) factory.get();
                return new UbiGeofencingFactory(geofencingSource);
            }
            case 11: {
                Retrofit retrofit = (Retrofit) factory.get();
                Checks.checkNotNullParameter(retrofit, "retrofit");
                // Retrofit builds a HeartbeatApi implementation from the interface's annotations.
                // Cases 16 and 26 follow the same steps for ModelApi and UploadApi2.
                Object heartbeatApi = retrofit.create(HeartbeatApi.class);
                Checks.checkNotNullValue(heartbeatApi, "retrofit.create(HeartbeatUploaderApi::class.java)");
                return (HeartbeatApi) heartbeatApi;
            }
            case 12: {
                androidx.work.WorkManager workManager = (androidx.work.WorkManager) factory.get();
                return new DailyHeartbeatScheduler(workManager);
            }
            case 13: {
                HeartbeatController heartbeatManagerImpl = (HeartbeatController) factory.get();
                Checks.checkNotNullParameter(heartbeatManagerImpl, "heartbeatManagerImpl");
                return heartbeatManagerImpl;
            }
            case 14: {
                RecordingStateHolder2 recordingStateManagerImpl = (RecordingStateHolder2) factory.get();
                Checks.checkNotNullParameter(recordingStateManagerImpl, "recordingStateManagerImpl");
                return recordingStateManagerImpl;
            }
            case 15: {
                kotlinx.coroutines.CoroutineScope dispatcher = (kotlinx.coroutines.CoroutineScope) factory.get();
                return new ValueStream(dispatcher);
            }
            case 16: {
                Retrofit retrofit = (Retrofit) factory.get();
                Checks.checkNotNullParameter(retrofit, "retrofit");
                Object modelApi = retrofit.create(ModelApi.class);
                Checks.checkNotNullValue(modelApi, "retrofit.create(ModelDownloadApi::class.java)");
                return (ModelApi) modelApi;
            }
            case 17: {
                AppSdkInfo provider = (AppSdkInfo) factory.get();
                Checks.checkNotNullParameter(provider, "provider");
                return provider;
            }
            case 18: {
                HeartbeatGenerator implementation = (HeartbeatGenerator) factory.get();
                Checks.checkNotNullParameter(implementation, "implementation");
                return implementation;
            }
            case 19: {
                PackageManager packageManager = (PackageManager) factory.get();
                return new PlayServicesVersionProvider(packageManager);
            }
            case 20: {
                DeviceInfo deviceInfo = (DeviceInfo) factory.get();
                return new RecordedLocationConverter(deviceInfo);
            }
            case 21: {
                TimeSource timeSource = (TimeSource) factory.get();
                return new FilterEngineGsonFactory(timeSource);
            }
            case 22: {
                EngineComponents sensorDataSources = (EngineComponents) factory.get();
                Checks.checkNotNullParameter(sensorDataSources, "sensorDataSources");
                FlowProvider3 flowSource = sensorDataSources.flowSource();
                HashUtil.requireProvided(flowSource);
                return flowSource;
            }
            case 23: {
                HeartbeatGenerator implementation = (HeartbeatGenerator) factory.get();
                Checks.checkNotNullParameter(implementation, "implementation");
                return implementation;
            }
            case 24: {
                AudioManager audioManager = (AudioManager) factory.get();
                return new AudioHeadsetDetector(audioManager);
            }
            case 25: {
                Context context = (Context) factory.get();
                Checks.checkNotNullParameter(context, "context");
                // "activity" is the value of Context.ACTIVITY_SERVICE, so this asks Android for
                // the ActivityManager.
                ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
                // A null service is never returned. The error is first sent to Telemetry with the
                // SystemServiceModule tag and extras {service=activity}, and then that same
                // exception is thrown to the caller.
                if (activityManager == null) {
                    IllegalStateException exception = new IllegalStateException("Attempted to pull system service activity and received null");
                    HashMap extras = MapsKt.hashMapOf(new Pair<>("service", "activity"));
                    Telemetry.INSTANCE.logError(SystemServiceModule.class.getSimpleName(), "Could not get system service", extras, exception);
                    throw exception;
                }
                return activityManager;
            }
            case 26: {
                Retrofit retrofit = (Retrofit) factory.get();
                Checks.checkNotNullParameter(retrofit, "retrofit");
                Object uploadApi = retrofit.create(UploadApi2.class);
                Checks.checkNotNullValue(uploadApi, "retrofit.create(TrueMoti\u2026eUploaderApi::class.java)");
                return (UploadApi2) uploadApi;
            }
            case 27: {
                BluetoothAdapter bluetoothAdapter = (BluetoothAdapter) factory.get();
                return new BluetoothConnectionChecker(bluetoothAdapter);
            }
            case 28: {
                DeviceInfo deviceInfo = (DeviceInfo) factory.get();
                return new RequiredPermissions(deviceInfo);
            }
            default: {
                // Reached for every id not matched above. An unexpected id therefore ends up here
                // and fails the cast unless the factory yields a LocationPermissionProvider.
                LocationPermissionProvider locationAccuracyStateProviderImpl = (LocationPermissionProvider) factory.get();
                Checks.checkNotNullParameter(locationAccuracyStateProviderImpl, "locationAccuracyStateProviderImpl");
                return locationAccuracyStateProviderImpl;
            }
        }
    }
}
