/*
 * Declares the container of application-wide collaborators: each getter returns one shared object,
 * and the nested ComponentFactory builds the whole container in one call. The getter names do not
 * describe their return types, so go by the declared type when picking an accessor.
 */
package app.sensor;

import android.content.Context;

import app.sensor.Initializer;
import callbacks.LoadFailureLogger;
import callbacks.LogCallback;
import callbacks.NetworkErrorExtractor;
import callbacks.UploadFailureLogger;
import kotlinx.coroutines.CoroutineScope;

public interface AppComponents
{
    Refreshable2 getSessionStore();
    RecordUploader getConfigStore();
    CoroutineScope getCoroutineScope();
    ServiceIdProvider getRecorder();
    StateFlowProvider getUploader();
    UploadScheduler getLocationSource();
    SuspendLifecycle getMotionSource();
    FlowSource2 getBatteryMonitor();
    ForegroundServiceController2 getNetworkMonitor();
    EmptyHolder getBluetoothMonitor();
    SuspendJob getStorage();
    Flusher getUploadQueue();
    DataSource2 getEventBuffer();
    SensorSession getRecordingManager();
    ClockSourceHolder getSchedulerHub();
    ClockSource getClock();
    Initializer getPreferences();
    ConfigurationHolder getDeviceInfo();
    Lifecycle getSensorRegistry();
    SensorEventMapper getStateMachine();
    SensorController getLogger();
    TripInfo getDataStore();
    SensorEngine getPermissionChecker();
    SampleSource getNotifier();
    SensorFlowSource getAnalytics();
    InternalNotificationConfiguration getLifecycle();
    SdkVersionProvider getSdkVersionProvider();
    UploadScheduler2 getNetworkClient();
    EventSink2 getLocationProvider();
    DataSource getConfigLoader();
    DeviceInfo getDeviceInfo2();
    /**
     * Fully qualified because the unqualified SensorEngine in this package is a different type,
     * the one returned by getPermissionChecker.
     */
    sensorengine.SensorEngine getSensorEngine();

    /**
     * Builds AppComponents from everything it needs at once. The Context, the OkHttp client, the
     * log callback, the engine configuration and the three failure loggers must all exist before
     * the container can be created.
     */
    interface ComponentFactory
    {
        AppComponents create(Context context, okhttp3.OkHttpClient okHttpClient, LogCallback logCallback, InternalEngineConfiguration legacyGoneConfiguration, NetworkErrorExtractor sendFailureLogFn, LoadFailureLogger loadFailureLogFn, UploadFailureLogger uploadFailureLogFn);
    }
}
