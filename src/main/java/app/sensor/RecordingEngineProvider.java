/*
 * Assembles a SensorEngine2 from forty-seven dependencies, each held as a provider. The
 * constructor only stores the providers. Each get() call resolves every provider once, in a fixed
 * order, casts each value to the type SensorEngine2 expects, and passes them all by position.
 * Several field names do not match the type their value is cast to, so the casts in get() are what
 * define each provider's contract. This class keeps no result, so whether two engines share
 * dependencies depends on the providers.
 */
package app.sensor;

import di.ComponentProvider;
import di.ComponentSource;
import engineapi.DrivingStateListener;
import engineapi.ManualStateChanger;
import engineapi.PlaybackSource;
import engineapi.RecorderState;
import engineapi.SensorDataHub;
import engineapi.SensorRecorder;
import engineapi.SessionListener;
import engineapi.SessionSink;
import engineapi.StateDataInserter;
import engineapi.StateSource;
import engineapi.TickUploadSink;
import providers.LazyProvider;

public final class RecordingEngineProvider implements ComponentProvider {
    /**
     * Must yield a StateProvider, which becomes the first SensorEngine2 argument.
     */
    public final LazyProvider engineSourceProvider;
    public final LazyProvider filterEngineApiProvider;
    /**
     * Must yield a SensorSession2.
     */
    public final LazyProvider sensorSessionProvider;
    /**
     * Must yield a RecordingStopAction, whatever its name suggests.
     */
    public final LazyProvider dataSourceProvider;
    public final LazyProvider monitorProvider;
    public final LazyProvider suspendActionProvider;
    public final LazyProvider suspendTask2Provider;
    public final LazyProvider stateDataInserterProvider;
    public final LazyProvider manualStateChangerProvider;
    public final LazyProvider sensorRecorderProvider;
    public final LazyProvider playbackSourceProvider;
    public final LazyProvider recorderStateProvider;
    public final LazyProvider stateSourceProvider;
    public final LazyProvider tickUploadSinkProvider;
    public final LazyProvider sessionSinkProvider;
    public final LazyProvider drivingStateListenerProvider;
    public final LazyProvider sessionListenerProvider;
    /**
     * Must yield a RoutingSink, the type ComponentFactory5 builds for kind 16.
     */
    public final LazyProvider routingSinkProvider;
    public final LazyProvider startStopListenerProvider;
    public final LazyProvider initializerProvider;
    public final LazyProvider suspendActionsProvider;
    /**
     * Must yield a HeartbeatScheduler, which get() keeps as uploadTrigger.
     */
    public final LazyProvider uploadTriggerProvider;
    public final LazyProvider asyncCommandsProvider;
    public final LazyProvider suspendAction3Provider;
    public final LazyProvider refreshable2Provider;
    public final LazyProvider recordingLifecycleProvider;
    public final LazyProvider suspendCallbackProvider;
    public final LazyProvider tupleHandlerProvider;
    public final LazyProvider suspendableActionProvider;
    public final LazyProvider initializableProvider;
    public final LazyProvider sessionControlProvider;
    public final LazyProvider drivingStateTaskProvider;
    /**
     * Must yield a kotlinx CoroutineScope, which is passed through to the engine.
     */
    public final LazyProvider scopeProvider;
    public final LazyProvider waiterProvider;
    public final LazyProvider startableProvider;
    /**
     * The only slot typed ComponentProvider rather than LazyProvider. It is set from a
     * ComponentSource constructor argument, and its value is cast to SensorDataHub.
     */
    public final ComponentProvider sourceFactoryProvider;
    /**
     * Must yield a RecordingConfigFactory, whose createSession turns a RecordingConfiguration plus
     * metadata into FilterEngineConfigParams.
     */
    public final LazyProvider sessionFactoryProvider;
    public final LazyProvider refreshableProvider;
    /**
     * Must yield a SuspendAction2, the same type as suspendAction2Provider. The two are kept apart
     * only by their position in the SensorEngine2 call.
     */
    public final LazyProvider dataSourceFactoryProvider;
    public final LazyProvider recordingStartActionProvider;
    public final LazyProvider dataSource2Provider;
    public final LazyProvider suspendableTaskProvider;
    public final LazyProvider suspendTask4Provider;
    public final LazyProvider suspendAction2Provider;
    /**
     * Must yield an EventSource.
     */
    public final LazyProvider engineDependencyProvider;
    public final LazyProvider suspendTask3Provider;
    public final LazyProvider persistedDataSinkProvider;

    /**
     * Stores every provider without resolving or checking it, so a null or wrongly typed provider
     * goes unnoticed until get() reaches it. The parameters are positional and nearly all share
     * the LazyProvider type, so a swapped pair compiles and fails, if at all, only at the cast in
     * get().
     */
    public RecordingEngineProvider(LazyProvider engineSourceProvider, LazyProvider filterEngineApiProvider,
                                   LazyProvider sensorSessionProvider, LazyProvider dataSourceProvider,
                                   LazyProvider monitorProvider, LazyProvider suspendActionProvider,
                                   LazyProvider suspendTask2Provider, LazyProvider stateDataInserterProvider,
                                   LazyProvider manualStateChangerProvider, LazyProvider sensorRecorderProvider,
                                   LazyProvider playbackSourceProvider, LazyProvider recorderStateProvider,
                                   LazyProvider stateSourceProvider, LazyProvider tickUploadSinkProvider,
                                   LazyProvider sessionSinkProvider, LazyProvider drivingStateListenerProvider,
                                   LazyProvider sessionListenerProvider, LazyProvider routingSinkProvider,
                                   LazyProvider startStopListenerProvider, LazyProvider initializerProvider,
                                   LazyProvider suspendActionsProvider, LazyProvider uploadTriggerProvider,
                                   LazyProvider asyncCommandsProvider, LazyProvider suspendAction3Provider,
                                   LazyProvider refreshable2Provider, LazyProvider recordingLifecycleProvider,
                                   LazyProvider suspendCallbackProvider, LazyProvider tupleHandlerProvider,
                                   LazyProvider suspendableActionProvider, LazyProvider initializableProvider,
                                   LazyProvider sessionControlProvider, LazyProvider drivingStateTaskProvider,
                                   LazyProvider scopeProvider, LazyProvider waiterProvider,
                                   LazyProvider startableProvider, ComponentSource sourceFactoryProvider,
                                   LazyProvider sessionFactoryProvider, LazyProvider refreshableProvider,
                                   LazyProvider dataSourceFactoryProvider,
                                   LazyProvider recordingStartActionProvider, LazyProvider dataSource2Provider,
                                   LazyProvider suspendableTaskProvider, LazyProvider suspendTask4Provider,
                                   LazyProvider suspendAction2Provider,
                                   LazyProvider engineDependencyProvider,
                                   LazyProvider suspendTask3Provider, LazyProvider persistedDataSinkProvider) {
        this.engineSourceProvider = engineSourceProvider;
        this.filterEngineApiProvider = filterEngineApiProvider;
        this.sensorSessionProvider = sensorSessionProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.monitorProvider = monitorProvider;
        this.suspendActionProvider = suspendActionProvider;
        this.suspendTask2Provider = suspendTask2Provider;
        this.stateDataInserterProvider = stateDataInserterProvider;
        this.manualStateChangerProvider = manualStateChangerProvider;
        this.sensorRecorderProvider = sensorRecorderProvider;
        this.playbackSourceProvider = playbackSourceProvider;
        this.recorderStateProvider = recorderStateProvider;
        this.stateSourceProvider = stateSourceProvider;
        this.tickUploadSinkProvider = tickUploadSinkProvider;
        this.sessionSinkProvider = sessionSinkProvider;
        this.drivingStateListenerProvider = drivingStateListenerProvider;
        this.sessionListenerProvider = sessionListenerProvider;
        this.routingSinkProvider = routingSinkProvider;
        this.startStopListenerProvider = startStopListenerProvider;
        this.initializerProvider = initializerProvider;
        this.suspendActionsProvider = suspendActionsProvider;
        this.uploadTriggerProvider = uploadTriggerProvider;
        this.asyncCommandsProvider = asyncCommandsProvider;
        this.suspendAction3Provider = suspendAction3Provider;
        this.refreshable2Provider = refreshable2Provider;
        this.recordingLifecycleProvider = recordingLifecycleProvider;
        this.suspendCallbackProvider = suspendCallbackProvider;
        this.tupleHandlerProvider = tupleHandlerProvider;
        this.suspendableActionProvider = suspendableActionProvider;
        this.initializableProvider = initializableProvider;
        this.sessionControlProvider = sessionControlProvider;
        this.drivingStateTaskProvider = drivingStateTaskProvider;
        this.scopeProvider = scopeProvider;
        this.waiterProvider = waiterProvider;
        this.startableProvider = startableProvider;
        this.sourceFactoryProvider = sourceFactoryProvider;
        this.sessionFactoryProvider = sessionFactoryProvider;
        this.refreshableProvider = refreshableProvider;
        this.dataSourceFactoryProvider = dataSourceFactoryProvider;
        this.recordingStartActionProvider = recordingStartActionProvider;
        this.dataSource2Provider = dataSource2Provider;
        this.suspendableTaskProvider = suspendableTaskProvider;
        this.suspendTask4Provider = suspendTask4Provider;
        this.suspendAction2Provider = suspendAction2Provider;
        this.engineDependencyProvider = engineDependencyProvider;
        this.suspendTask3Provider = suspendTask3Provider;
        this.persistedDataSinkProvider = persistedDataSinkProvider;
    }

    @Override
    public final Object get() {
        // Providers are called from top to bottom in exactly this order. If one throws, the
        // providers after it are never called and no engine is returned, but any effects of
        // creating the earlier ones remain. A provider yielding the wrong type fails its cast with
        // ClassCastException.
        StateProvider stateProvider = (StateProvider) engineSourceProvider.get();
        FilterEngineApi filterEngineApi = (FilterEngineApi) filterEngineApiProvider.get();
        SensorSession2 sensorSession2 = (SensorSession2) sensorSessionProvider.get();
        RecordingStopAction recordingStopAction = (RecordingStopAction) dataSourceProvider.get();
        Monitor monitor = (Monitor) monitorProvider.get();
        SuspendAction suspendAction = (SuspendAction) suspendActionProvider.get();
        SuspendTask2 suspendTask2 = (SuspendTask2) suspendTask2Provider.get();
        StateDataInserter stateDataInserter = (StateDataInserter) stateDataInserterProvider.get();
        ManualStateChanger manualStateChanger = (ManualStateChanger) manualStateChangerProvider.get();
        SensorRecorder sensorRecorder = (SensorRecorder) sensorRecorderProvider.get();
        PlaybackSource playbackSource = (PlaybackSource) playbackSourceProvider.get();
        RecorderState recorderState = (RecorderState) recorderStateProvider.get();
        StateSource stateSource = (StateSource) stateSourceProvider.get();
        TickUploadSink tickUploadSink = (TickUploadSink) tickUploadSinkProvider.get();
        SessionSink sessionSink = (SessionSink) sessionSinkProvider.get();
        DrivingStateListener drivingStateListener = (DrivingStateListener) drivingStateListenerProvider.get();
        SessionListener sessionListener = (SessionListener) sessionListenerProvider.get();
        RoutingSink routingSink = (RoutingSink) routingSinkProvider.get();
        StartStopListener startStopListener = (StartStopListener) startStopListenerProvider.get();
        Initializer initializer = (Initializer) initializerProvider.get();
        SuspendActions suspendActions = (SuspendActions) suspendActionsProvider.get();
        HeartbeatScheduler uploadTrigger = (HeartbeatScheduler) uploadTriggerProvider.get();
        AsyncCommands asyncCommands = (AsyncCommands) asyncCommandsProvider.get();
        SuspendAction3 suspendAction3 = (SuspendAction3) suspendAction3Provider.get();
        Refreshable2 refreshable2 = (Refreshable2) refreshable2Provider.get();
        RecordingLifecycle recordingLifecycle = (RecordingLifecycle) recordingLifecycleProvider.get();
        SuspendCallback suspendCallback = (SuspendCallback) suspendCallbackProvider.get();
        TupleHandler tupleHandler = (TupleHandler) tupleHandlerProvider.get();
        SuspendableAction suspendableAction = (SuspendableAction) suspendableActionProvider.get();
        Initializable initializable = (Initializable) initializableProvider.get();
        SessionControl sessionControl = (SessionControl) sessionControlProvider.get();
        DrivingStateTask drivingStateTask = (DrivingStateTask) drivingStateTaskProvider.get();
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) scopeProvider.get();
        Waiter waiter = (Waiter) waiterProvider.get();
        Startable startable = (Startable) startableProvider.get();
        // Resolved through the ComponentProvider field rather than a LazyProvider, and cast to
        // SensorDataHub.
        SensorDataHub sensorDataHub = (SensorDataHub) sourceFactoryProvider.get();
        RecordingConfigFactory recordingConfigFactory = (RecordingConfigFactory) sessionFactoryProvider.get();
        Refreshable refreshable = (Refreshable) refreshableProvider.get();
        // dataSourceFactory and suspendAction2 both have type SuspendAction2. Swapping them in the
        // call below would compile and pass both casts while giving the engine the wrong
        // instances.
        SuspendAction2 dataSourceFactory = (SuspendAction2) dataSourceFactoryProvider.get();
        RecordingStartAction recordingStartAction = (RecordingStartAction) recordingStartActionProvider.get();
        DataSource2 dataSource2 = (DataSource2) dataSource2Provider.get();
        SuspendableTask suspendableTask = (SuspendableTask) suspendableTaskProvider.get();
        SuspendTask4 suspendTask4 = (SuspendTask4) suspendTask4Provider.get();
        SuspendAction2 suspendAction2 = (SuspendAction2) suspendAction2Provider.get();
        EventSource engineDependency = (EventSource) engineDependencyProvider.get();
        SuspendTask3 suspendTask3 = (SuspendTask3) suspendTask3Provider.get();
        PersistedDataSink persistedDataSink = (PersistedDataSink) persistedDataSinkProvider.get();

        // The arguments follow the resolution order above one for one. Adding or moving a
        // dependency means changing the field, the constructor parameter, the local variable and
        // this argument list together.
        return new SensorEngine2(
                stateProvider, filterEngineApi, sensorSession2, recordingStopAction,
                monitor, suspendAction, suspendTask2, stateDataInserter,
                manualStateChanger, sensorRecorder, playbackSource, recorderState,
                stateSource, tickUploadSink, sessionSink, drivingStateListener,
                sessionListener, routingSink, startStopListener, initializer,
                suspendActions, uploadTrigger, asyncCommands, suspendAction3,
                refreshable2, recordingLifecycle, suspendCallback, tupleHandler,
                suspendableAction, initializable, sessionControl, drivingStateTask,
                coroutineScope, waiter, startable, sensorDataHub,
                recordingConfigFactory, refreshable, dataSourceFactory, recordingStartAction,
                dataSource2, suspendableTask, suspendTask4, suspendAction2,
                engineDependency, suspendTask3, persistedDataSink
        );
    }
}
