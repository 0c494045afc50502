/*
 * Assembles a SensorEngineController. The constructor stores 26 providers. Each get() call
 * resolves all of them in a fixed order, casts each result to the type the controller expects, and
 * passes them on as constructor arguments in that same order. Three slots are ComponentFactory7
 * instances and the rest are factories or lazy providers, but get() treats them all alike. The
 * object holds nothing beyond these final references, so repeated get() calls build separate
 * controllers from whatever the providers return at that moment.
 */
package app.sensor;

import engine.DiagnosticsSource;
import engine.DrivingStateListener;
import engine.EventSink;
import engine.PlaybackSource;
import engine.RecorderState;
import engine.RecordingSink;
import engine.SensorRecorder;
import engine.SessionStore;
import engine.TickUploadSink;
import engine.UploadScheduler;
import engine.VehicleStateSource;

public final class EngineProvider implements inject.ComponentProvider {
    /**
     * Field names do not say what a slot yields; the cast in get() does. For example, timeProvider
     * yields the VehicleStateSource, motionProvider the UploadScheduler and loggerProvider the
     * RecordingStartAction.
     */
    public final provider.LazyProvider collectorProvider;
    public final provider.LazyProvider gpsProvider;
    public final inject.ComponentProvider engineProvider;
    public final provider.LazyProvider configuratorProvider;
    public final provider.LazyProvider sensorStateProvider;
    public final provider.LazyProvider detectorProvider;
    public final provider.LazyProvider sensorDataProvider;
    public final ComponentFactory7 loggerProvider;
    public final provider.LazyProvider batteryProvider;
    public final provider.LazyProvider coroutineScopeProvider;
    public final provider.LazyProvider recorderProvider;
    public final provider.LazyProvider converterProvider;
    public final provider.LazyProvider vehicleStateProvider;
    public final provider.LazyProvider drivingProvider;
    public final provider.LazyProvider heartbeatProvider;
    public final provider.LazyProvider configProvider;
    public final provider.LazyProvider runnerProvider;
    public final provider.LazyProvider sensorProvider;
    public final provider.LazyProvider uploadProvider;
    public final provider.LazyProvider locationProvider;
    public final ComponentFactory7 stateChangerProvider;
    public final WorkerRunnerFactory workerProvider;
    public final ComponentFactory7 filterEngineProvider;
    public final provider.LazyProvider trackerProvider;
    public final provider.LazyProvider motionProvider;
    public final VehicleStateSourceFactory timeProvider;

    /**
     * Parameter order matches the order of the arguments in the controller call in get(), not the
     * order in which the fields are declared. No argument is checked for null here, so a null
     * provider surfaces as a NullPointerException only when get() runs.
     */
    public EngineProvider(
            provider.LazyProvider configProvider,
            provider.LazyProvider vehicleStateProvider,
            provider.LazyProvider sensorProvider,
            provider.LazyProvider collectorProvider,
            provider.LazyProvider converterProvider,
            provider.LazyProvider detectorProvider,
            provider.LazyProvider sensorDataProvider,
            VehicleStateSourceFactory timeProvider,
            provider.LazyProvider locationProvider,
            provider.LazyProvider motionProvider,
            provider.LazyProvider drivingProvider,
            provider.LazyProvider gpsProvider,
            provider.LazyProvider sensorStateProvider,
            provider.LazyProvider trackerProvider,
            provider.LazyProvider uploadProvider,
            inject.ProviderSource engineProvider,
            ComponentFactory7 filterEngineProvider,
            provider.LazyProvider recorderProvider,
            provider.LazyProvider runnerProvider,
            provider.LazyProvider heartbeatProvider,
            ComponentFactory7 stateChangerProvider,
            WorkerRunnerFactory workerProvider,
            ComponentFactory7 loggerProvider,
            provider.LazyProvider batteryProvider,
            provider.LazyProvider coroutineScopeProvider,
            provider.LazyProvider configuratorProvider) {
        this.configProvider = configProvider;
        this.vehicleStateProvider = vehicleStateProvider;
        this.sensorProvider = sensorProvider;
        this.collectorProvider = collectorProvider;
        this.converterProvider = converterProvider;
        this.detectorProvider = detectorProvider;
        this.sensorDataProvider = sensorDataProvider;
        this.timeProvider = timeProvider;
        this.locationProvider = locationProvider;
        this.motionProvider = motionProvider;
        this.drivingProvider = drivingProvider;
        this.gpsProvider = gpsProvider;
        this.sensorStateProvider = sensorStateProvider;
        this.trackerProvider = trackerProvider;
        this.uploadProvider = uploadProvider;
        this.engineProvider = engineProvider;
        this.filterEngineProvider = filterEngineProvider;
        this.recorderProvider = recorderProvider;
        this.runnerProvider = runnerProvider;
        this.heartbeatProvider = heartbeatProvider;
        this.stateChangerProvider = stateChangerProvider;
        this.workerProvider = workerProvider;
        this.loggerProvider = loggerProvider;
        this.batteryProvider = batteryProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.configuratorProvider = configuratorProvider;
    }

    /**
     * Resolution runs top to bottom before the controller is built. An exception or
     * ClassCastException from any provider aborts the call, and the providers after it are not
     * resolved.
     */
    @Override
    public final Object get() {
        StateProvider config = ((StateProvider) configProvider.get());
        FilterEngineApi filterEngineApi = ((FilterEngineApi) vehicleStateProvider.get());
        RecordingSink recordingSink = ((RecordingSink) sensorProvider.get());
        SessionStore sessionStore = ((SessionStore) collectorProvider.get());
        SensorRecorder sensorRecorder = ((SensorRecorder) converterProvider.get());
        PlaybackSource playbackSource = ((PlaybackSource) detectorProvider.get());
        RecorderState recorderState = ((RecorderState) sensorDataProvider.get());
        VehicleStateSource vehicleStateSource = ((VehicleStateSource) timeProvider.get());
        TickUploadSink tickUploadSink = ((TickUploadSink) locationProvider.get());
        UploadScheduler uploadScheduler = ((UploadScheduler) motionProvider.get());
        DrivingStateListener drivingStateListener = ((DrivingStateListener) drivingProvider.get());
        DiagnosticsSource diagnosticsSource = ((DiagnosticsSource) gpsProvider.get());
        RoutingSink routingSink = ((RoutingSink) sensorStateProvider.get());
        Waiter waiter = ((Waiter) trackerProvider.get());
        Startable startable = ((Startable) uploadProvider.get());
        EventSink eventSink = ((EventSink) engineProvider.get());
        // The three ComponentFactory7 slots return whatever their case id produces, so these casts
        // fix which ids fit: this slot must yield a RecordingConfigFactory, the state changer a
        // SuspendableAction and the logger slot a RecordingStartAction.
        RecordingConfigFactory recordingConfigFactory = ((RecordingConfigFactory) filterEngineProvider.get());
        SensorSession sensorSession = ((SensorSession) recorderProvider.get());
        Initializer initializer = ((Initializer) runnerProvider.get());
        TupleHandler tupleHandler = ((TupleHandler) heartbeatProvider.get());
        SuspendableAction suspendableAction = ((SuspendableAction) stateChangerProvider.get());
        WorkerRunner workerRunner = ((WorkerRunner) workerProvider.get());
        RecordingStartAction recordingStartAction = ((RecordingStartAction) loggerProvider.get());
        DataSource2 dataSource2 = ((DataSource2) batteryProvider.get());

        // The coroutine scope and the configurator slot are resolved last, just before
        // construction. The configurator slot yields a SuspendCallback.
        kotlinx.coroutines.CoroutineScope coroutineScope = ((kotlinx.coroutines.CoroutineScope) coroutineScopeProvider.get());
        SuspendCallback suspendCallback = ((SuspendCallback) configuratorProvider.get());

        return new SensorEngineController(
                config,
                filterEngineApi,
                recordingSink,
                sessionStore,
                sensorRecorder,
                playbackSource,
                recorderState,
                vehicleStateSource,
                tickUploadSink,
                uploadScheduler,
                drivingStateListener,
                diagnosticsSource,
                routingSink,
                waiter,
                startable,
                eventSink,
                recordingConfigFactory,
                sensorSession,
                initializer,
                tupleHandler,
                suspendableAction,
                workerRunner,
                recordingStartAction,
                dataSource2,
                coroutineScope,
                suspendCallback);
    }
}
