/*
 * Builds and holds the engine's object graph, starting from getSensorEngine(). Most parts come
 * from synchronized getters that test their field, build the part on the first call and hand back
 * the cached instance afterwards; some getters, such as workManager(), recordingPreferences(),
 * liveSources() and shutdownActions(), build a new object on every call. Parts are wired through
 * provider lambdas and method references (this::x), so a getter runs when a factory pulls it
 * rather than when its provider is created. Factory.create stores the context, the HTTP client and
 * the configuration, and publishes the new component in GlobalHolder before returning it.
 * sensorEngine() then resolves its parts and launches CurrentConfigPublisher in the engine scope,
 * and the SharedComponent getters give workers views of the same cached parts.
 */
package app.sensor;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.PowerManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.WorkManager;

import com.google.android.gms.location.LocationServices;
import com.talvario.sdk.Sdk;
import com.talvario.sdk.internal.onecmt.SensorEngineSdkConfigurationImpl;

import callbacks.LoadFailureLogger;
import callbacks.LogCallback;
import callbacks.NetworkErrorExtractor;
import callbacks.UploadFailureLogger;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.FlowKt;

/**
 * The engine's component (what Dagger generates for AppComponents): one instance of each part per
 * component, created on first use and handed to the parts that need it, ending in SensorEngine2.
 */
public final class DaggerAppComponents implements AppComponents, SharedComponent {
    /**
     * The Context passed to Factory.create; the system services, Play services clients,
     * preferences and directories below are all obtained through it.
     */
    private final Context context;
    /**
     * The host's HTTP client; retrofit() puts every engine API call on it, so its interceptors and
     * timeouts apply to uploads and model requests.
     */
    private final okhttp3.OkHttpClient okHttpClient;
    /**
     * The configuration given at creation. It fixes the recording and playback modes, the base URL
     * and the upload settings for the component's whole life.
     */
    private final InternalEngineConfiguration configuration;

    /**
     * Lazily built parts, each null until its getter first runs. The getters are synchronized on
     * this component, so concurrent first calls build one instance, and a getter may call another
     * because Java monitors are reentrant.
     */
    private CoroutineScope scope;
    private HandlerProvider handlerProvider;
    private SdkDispatchers dispatchers;
    private SensorEngineSdkConfigurationImpl sdkConfiguration;
    private ConfigHolder configHolder;
    private LazyFilterEngine filterEngine;
    private DeviceInfo2 deviceInfo;
    private ContextPermissionChecker permissionChecker;
    private LocationClientProvider locationClientProvider;
    private com.google.android.gms.location.GeofencingClient geofencingClient;
    private SensorAvailability sensorChecker;
    private StateTransitionBus stateChanger;
    private StateTransitionHub statefulStateChanger;
    private ValueStream timedRequests;
    private ModeManager recordingManager;
    private SensorStateSource drivingDetector;
    private GeofencePlanter geofencePlanter;
    private ActivityTransitionManager activityTransitionManager;
    private WakeupTrigger wakeupTrigger;
    private SafeForegroundServiceManager foregroundServiceManager;
    private ServiceStarter2 serviceStarter;
    private DrivingStateHolder drivingStateHolder;
    private WorkerUploadScheduler uploaderScheduler;
    private HeartbeatUploadScheduler heartbeatUploadScheduler;
    private TickUploadScheduler tickUploadScheduler;
    private SystemTimeSource clock;
    private SecondsTimeConverter numberEncoder;
    private MetricsCollector metricsCollector;
    private TickFileManager tickFileManager;
    private TickFileManagerImpl tickFiles;
    private ModelDownloadController modelDownloadController;
    private GpsStateFlowSource gpsStateWatcher;
    private com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase database;
    private CrashEventChannel crashEventChannel;
    private ObservableStateStore debugInfoPublisher;
    private RecordingStateHolder drivingState;
    private SensorFlowListener sensorFlowWrapper;
    private CrashDetectionController crashDetectionController;
    private DelayUntilStartTupleSink filterEngineTupleSink;
    private com.google.gson.Gson gson;
    private TickFilePurger tickFilePurger;
    private retrofit2.Retrofit retrofit;
    private SensorEngine2 sensorEngine;

    /**
     * Private: instances come only from Factory.create, which checks for null the three values
     * kept here.
     */
    private DaggerAppComponents(Context context, okhttp3.OkHttpClient okHttpClient, InternalEngineConfiguration configuration) {
        this.context = context;
        this.okHttpClient = okHttpClient;
        this.configuration = configuration;
    }

    /**
     * Each call returns a new, stateless Factory, so each create builds a separate component with
     * its own cached parts.
     */
    public static AppComponents.ComponentFactory factory() {
        return new Factory();
    }

    private static final class Factory implements AppComponents.ComponentFactory {
        @Override
        public AppComponents create(Context context, okhttp3.OkHttpClient okHttpClient, LogCallback logCallback, InternalEngineConfiguration legacyGoneConfiguration, NetworkErrorExtractor sendFailureLogFn, LoadFailureLogger loadFailureLogFn, UploadFailureLogger uploadFailureLogFn) {
            // create checks only these three arguments, the ones the component stores; the logging
            // callbacks it receives are not kept.
            dagger.internal.Preconditions.checkNotNull(context);
            dagger.internal.Preconditions.checkNotNull(okHttpClient);
            dagger.internal.Preconditions.checkNotNull(legacyGoneConfiguration);
            // The constructor only stores the three values, so nothing in the graph is built yet;
            // the first getter call starts that.
            DaggerAppComponents component = new DaggerAppComponents(context, okHttpClient, legacyGoneConfiguration);
            // The engine's WorkManager workers reach the running component through GlobalHolder.
            GlobalHolder.sharedInstance = component;
            // The same instance goes back to the caller and into the holder. A second create
            // replaces the holder's reference, so workers then reach the newer component.
            return component;
        }
    }

    // ---- shared parts ----

    /**
     * The engine's scope: the SDK dispatcher, a supervisor job, and a handler that logs what a
     * part throws instead of ending the process.
     */
    private synchronized CoroutineScope scope() {
        // SupervisorJob(null) has no parent, so the scope is cancelled only through its own job; a
        // failing child cancels neither the scope nor its siblings. With EngineExceptionHandler in
        // the context, what a launched child throws is logged instead of rethrown. The dispatcher
        // comes from dispatchers(), which builds the handler first if needed.
        if (scope == null) {
            scope = CoroutineScopeKt.CoroutineScope(dispatchers().getLocationFlow().plus(SupervisorKt.SupervisorJob(null)).plus(new EngineExceptionHandler()));
        }
        return scope;
    }

    /**
     * The SDK's handler (its own thread), shared by the dispatchers and the location updates.
     */
    private synchronized HandlerProvider handlerProvider() {
        if (handlerProvider == null) {
            // Taken from the shared default provider rather than created here; the dispatchers,
            // the location sources, the sensor flows, activity recognition and the sensor flow
            // listener all receive this one provider.
            handlerProvider = defaults.DefaultProviders.DEFAULT.get();
        }
        return handlerProvider;
    }

    private synchronized SdkDispatchers dispatchers() {
        // The handler provider goes in as a method reference; calling handlerProvider() from
        // inside this synchronized getter does not block, since the lock is already held by this
        // thread.
        if (dispatchers == null) {
            dispatchers = (SdkDispatchers) new ServiceFactory4(this::handlerProvider, 26).get();
        }
        return dispatchers;
    }

    private WorkManager workManager() {
        // Not cached: each call runs the factory again and casts its result. Scheduling parts,
        // model downloads and two engine parts each pull it separately.
        return (WorkManager) new ServiceFactory4(() -> context, 20).get();
    }

    /**
     * The remote configuration of the signed-in user, as the SDK's core component stores it.
     */
    private synchronized SensorEngineSdkConfigurationImpl sdkConfiguration() {
        if (sdkConfiguration == null) {
            // The first call reads the policy provider from the SDK's core component, so
            // Sdk.getCoreComponent() must answer by then; later calls return the stored instance.
            sdkConfiguration = new SensorEngineSdkConfigurationImpl(Sdk.getCoreComponent().getPolicyProvider());
        }
        return sdkConfiguration;
    }

    private synchronized ConfigHolder configHolder() {
        if (configHolder == null) {
            // One holder for the whole component. CurrentConfigPublisher writes it through
            // handleEvent, and the state factories, FilterDataProcessor, FilterEngineAdapter, the
            // heartbeat info and the configuration tuple source read the value it last published.
            configHolder = new ConfigHolder();
        }
        return configHolder;
    }

    private synchronized LazyFilterEngine filterEngine() {
        if (filterEngine == null) {
            // One filter engine per component. The tick file rotator, the time adapter, the tuple
            // sink, the crash detection, the processors and the rate setter behind
            // getNetworkClient all reach this same instance.
            filterEngine = new LazyFilterEngine(context, new FilterEngineFactory(), new FilterEngineLoggerAdapter());
        }
        return filterEngine;
    }

    private synchronized DeviceInfo2 deviceInfo() {
        if (deviceInfo == null) {
            // Shared device facts; permission, location, heartbeat and collector parts all get
            // this same instance.
            deviceInfo = new DeviceInfo2();
        }
        return deviceInfo;
    }

    private synchronized ContextPermissionChecker permissionChecker() {
        if (permissionChecker == null) {
            // Cached, so every permission query in the engine goes through one checker made from
            // the context.
            permissionChecker = (ContextPermissionChecker) new ServiceFactory4(() -> context, 14).get();
        }
        return permissionChecker;
    }

    private synchronized LocationClientProvider locationClientProvider() {
        if (locationClientProvider == null) {
            // Built from the context and cached. The location source of locationProvider() and the
            // one inside geofencePlanter() both take this same client provider.
            locationClientProvider = (LocationClientProvider) new DependencyProvider2(() -> context, 4).get();
        }
        return locationClientProvider;
    }

    private synchronized com.google.android.gms.location.GeofencingClient geofencingClient() {
        if (geofencingClient == null) {
            // One geofencing client for this context, shared by the geofence planter, the live
            // GeofenceSource and a part of the foreground service manager.
            geofencingClient = LocationServices.getGeofencingClient(context);
        }
        return geofencingClient;
    }

    private synchronized SensorAvailability sensorChecker() {
        if (sensorChecker == null) {
            // sensorManager() builds a new value on each call, but the checker is cached, so it
            // keeps the manager it got on the first call.
            sensorChecker = new SensorAvailability(sensorManager());
        }
        return sensorChecker;
    }

    private synchronized SystemTimeSource clock() {
        if (clock == null) {
            // The clock depends on the number encoder, which the method reference builds on
            // demand.
            clock = (SystemTimeSource) new ServiceFactory4(this::numberEncoder, 21).get();
        }
        return clock;
    }

    /** The number encoder of the clock, the records and the event data (SecondsTimeConverter). */
    private synchronized SecondsTimeConverter numberEncoder() {
        if (numberEncoder == null) {
            // Cached: the clock, the fixed-float processor and the event data sink share this
            // encoder, so time and numbers are encoded the same way in every record.
            numberEncoder = (SecondsTimeConverter) new ServiceProviderFactory(12).get();
        }
        return numberEncoder;
    }

    // ---- the recording state machine ----

    private synchronized StateTransitionBus stateChanger() {
        if (stateChanger == null) {
            // stateChanger reaches the mode builder, RecordingStateHandler, LogoutDataReset and
            // one engine part; statefulStateChanger below is handed only to the mode builder.
            stateChanger = new StateTransitionBus();
        }
        return stateChanger;
    }

    private synchronized StateTransitionHub statefulStateChanger() {
        if (statefulStateChanger == null) {
            statefulStateChanger = new StateTransitionHub();
        }
        return statefulStateChanger;
    }

    private synchronized ValueStream timedRequests() {
        if (timedRequests == null) {
            // Gets the engine scope through a method reference, so the jobs it starts belong to
            // the scope's supervisor job and end with it.
            timedRequests = (ValueStream) new DependencyProvider2(this::scope, 15).get();
        }
        return timedRequests;
    }

    private synchronized GpsStateFlowSource gpsStateWatcher() {
        if (gpsStateWatcher == null) {
            // Cached, although gpsStateProvider() builds a fresh provider on every call; this
            // watcher keeps the one its factory pulled.
            gpsStateWatcher = (GpsStateFlowSource) new ServiceProviderFactory(this::gpsStateProvider, 22).get();
        }
        return gpsStateWatcher;
    }

    private synchronized ModeManager recordingManager() {
        if (recordingManager == null) {
            // The checker and the holder are read once into locals, so every state factory below
            // captures the same two instances.
            SensorAvailability checker = sensorChecker();
            ConfigHolder states = configHolder();
            // Ten lambdas, one per state factory, in the router's constructor order; each lambda
            // builds a new factory when it is called. UbiRequestingLocationFactory gets the shared
            // geofenceLocation() holder.
            StateFactoryRouter stateConfigurator = (StateFactoryRouter) new AppComponentsProvider(() -> new DrivingParamsFactory(checker, states), () -> new ServiceFactory4(() -> checker, 25).get(), () -> new SecondSwitchingProvider(() -> checker, () -> states, 16).get(), () -> new UbiDrivingStateFactory(checker, states), () -> new DependencyProvider2(() -> checker, 10).get(), () -> new UbiMovingStateProvider(checker, states), () -> new UbiRequestingLocationFactory(checker, geofenceLocation()), () -> new UbiWarmupStateFactory(checker, states), () -> new DrivingConfigFactory(checker, states), () -> new ServiceProviderFactory(() -> checker, 25).get()).get();
            // Both getters run here, so building the mode manager also builds the recorder and the
            // playback part for the configured mode; in PLAYBACK mode that includes the playback
            // router.
            FlowSupplier standbyProvider = new SensorStreamProvider(sensorRecorder(), sensorPlayback(), configuration);
            // Takes both transition buses; the mode manager reaches the transitions only through
            // this builder.
            ModeStateBuilder modeConfigurator = new ModeStateBuilder(stateChanger(), statefulStateChanger());
            // ComponentFactory's last kind builds the ModeManager from its seven parts.
            recordingManager = (ModeManager) new app.sensor.ComponentFactory(() -> modeConfigurator, () -> stateConfigurator, this::scope, this::drivingDetector, this::gpsStateWatcher, this::timedRequests, () -> standbyProvider, 3).get();
        }
        // Cached: the pipeline, the heartbeats, the geofence planter, the collectors and most
        // getters share this one mode manager and see the same current mode.
        return recordingManager;
    }

    private LocationHolder geofenceLocation;

    /**
     * The location that UBI_REQUESTING receives and the geofence collector plants its geofences
     * around (one holder for both).
     */
    private synchronized LocationHolder geofenceLocation() {
        if (geofenceLocation == null) {
            geofenceLocation = new LocationHolder();
        }
        return geofenceLocation;
    }

    /**
     * The enhanced trip manager that the mode manager reads (SensorStateSource, ServiceFactory3's
     * DrivingDetector). Package-visible: the recording controller (ProviderFactory case 1) holds
     * it, but nothing in the tree calls it to switch enhanced trip recording.
     */
    synchronized SensorStateSource drivingDetector() {
        // Built from the sensor checker and the configuration given at creation, not from the
        // SDK's live configuration.
        if (drivingDetector == null) {
            drivingDetector = (SensorStateSource) new SecondSwitchingProvider(this::sensorChecker, () -> configuration, 1).get();
        }
        return drivingDetector;
    }

    private RecordingStateHolder2 recordingStateHolder;
    private RecordingController recordingController;

    /** The recording mode the state machine runs (the engine's recordingStateManager). */
    private synchronized RecordingStateHolder2 recordingStateHolder() {
        if (recordingStateHolder == null) {
            // Starts from configuration.sensorEngineMode, the mode fixed when the component was
            // created.
            recordingStateHolder = new RecordingStateHolder2(recordingManager(), configuration.sensorEngineMode);
        }
        return recordingStateHolder;
    }

    /**
     * The engine's recording manager (ProviderFactory case 1): it applies the mode through the mode
     * holder. Its upload part is a plain instance: no member of it is called (README).
     */
    private synchronized RecordingController recordingController() {
        if (recordingController == null) {
            // The upload coordinator is an empty anonymous object made inside its lambda, so each
            // call of that provider yields a new one. The other parts come through method
            // references to cached getters.
            recordingController = (RecordingController) new ProviderFactory(this::recordingManager, this::recordingStateHolder, this::heartbeatController, this::drivingDetector, () -> new UploadCoordinator() { }, this::scope, 1).get();
        }
        return recordingController;
    }

    // ---- wake-ups and the foreground service ----

    private synchronized GeofencePlanter geofencePlanter() {
        if (geofencePlanter == null) {
            // Built with the same parts and kind as locationProvider() but separately, so the
            // planter holds its own location source instance rather than the collectors' one.
            LocationDataSource locationManagerWrapper = (LocationDataSource) new ComponentFactory5(this::locationClientProvider, () -> context.getSystemService(Context.LOCATION_SERVICE), this::handlerProvider, this::permissionsRequester, 9).get();
            SharedPreferences preferences = recordingPreferences();
            // Needs recordingManager(), so the first call here also builds the whole mode manager
            // if it is not built yet.
            geofencePlanter = new GeofencePlanter(context, geofencingClient(), locationManagerWrapper, recordingManager(), permissionsRequester(), dispatchers(), preferences, new GeofenceConfigFactory(), sdkConfiguration(), deviceInfo());
        }
        return geofencePlanter;
    }

    /**
     * Requests and removes the activity transitions that wake the recording service (the foreground
     * service manager's; the activity-recognition wake-up builds its own over the same parts).
     */
    private synchronized ActivityTransitionManager activityTransitionManager() {
        if (activityTransitionManager == null) {
            // Built from the context, the device info, the permission checker and a Play services
            // client the factory makes from the context.
            activityTransitionManager = (ActivityTransitionManager) new ComponentFactory5(() -> context, this::deviceInfo, this::permissionChecker, () -> new ServiceFactory2(() -> context, 2).get(), 13).get();
        }
        return activityTransitionManager;
    }

    /**
     * Whether a headset or audio device is connected over Bluetooth (DependencyProvider case 8):
     * from API 31 only with the BLUETOOTH_CONNECT permission.
     */
    private FeatureToggle bluetoothConnection() {
        // Not cached: each call builds a new checker, so every caller gets its own one.
        BluetoothConnectionChecker checker = (BluetoothConnectionChecker) new DependencyProvider2(() -> new ServiceFactory2(() -> new ServiceFactory2(() -> context, 19).get(), 15).get(), 27).get();
        // From API 31 the checker goes through permissionChecker(); below that the bare checker is
        // returned. For example, with SDK_INT 30 the result is the checker itself, with 33 a
        // PermissionGatedCheck around it.
        return android.os.Build.VERSION.SDK_INT >= 31 ? new PermissionGatedCheck(checker, permissionChecker()) : checker;
    }

    /** The engine's recording preferences (the wake-up geofence flag, the trip count, ...). */
    private SharedPreferences recordingPreferences() {
        // Not cached: each call runs the factory again for the recording preferences.
        return (SharedPreferences) new ServiceProviderFactory(() -> context, 16).get();
    }

    private PermissionsRequester permissionsRequester() {
        // A new requester on each call, but all of them share the PermissionHostRelay singleton
        // and its result stream, so an answer from the host reaches every requester.
        return new PermissionsRequester(host.PermissionHostRelay.INSTANCE, permissionChecker(), host.PermissionHostRelay.INSTANCE.getResults());
    }

    private synchronized ServiceStarter2 serviceStarter() {
        if (serviceStarter == null) {
            // The retry starter gets the foreground service manager through a method reference,
            // not as an instance.
            ForegroundServiceStarter serviceStartRetry = (ForegroundServiceStarter) new ServiceProviderFactory(this::foregroundServiceManager, 2).get();
            // Cached: the foreground controller and getLogger() use this one starter.
            serviceStarter = (ServiceStarter2) new SecondSwitchingProvider(() -> context, () -> serviceStartRetry, 15).get();
        }
        return serviceStarter;
    }

    private synchronized SafeForegroundServiceManager foregroundServiceManager() {
        if (foregroundServiceManager == null) {
            // The foreground controller gets the starter through a method reference and the
            // LocalBroadcastManager instance for this context.
            ForegroundController foregroundController = (ForegroundController) new SecondSwitchingProvider(this::serviceStarter, () -> LocalBroadcastManager.getInstance(context), 8).get();
            // ProviderFactory's kind 3 (its second part is a new AppStateProvider).
            foregroundServiceManager = (SafeForegroundServiceManager) new ProviderFactory(this::deviceInfo, () -> new SecondSwitchingProvider(this::powerManager, () -> context, 2).get(), this::activityTransitionManager, () -> new ComponentFactory5(() -> context, this::permissionChecker, this::locationClientProvider, this::geofencingClient, 0).get(), () -> foregroundController).get();
        }
        // Cached: the foreground service controller and getNetworkMonitor() return this same
        // manager.
        return foregroundServiceManager;
    }

    private engine.PlaybackController sensorPlayback;
    private app.engine.Recorder sensorRecorder;
    private PlaybackPayloadRouter playbackRouter;
    private EngineComponents sensorDataSources;

    /**
     * The engine's playback part (ComponentFactory7 case 13): in the PLAYBACK mode it replays the
     * recording at a Uri into the playback router's sources, else it refuses to play.
     */
    private synchronized engine.PlaybackController sensorPlayback() {
        // Decided once per component by configuration.playbackMode: PLAYBACK builds the real
        // controller, any other mode gets UnsupportedPlayback. The engine takes this getter in two
        // slots and, as it is cached, gets the same instance in both.
        if (sensorPlayback == null) {
            sensorPlayback = configuration.playbackMode == com.dratetec.mobilesdk.sensorengineinterface.internal.RecordingMode.PLAYBACK
                    ? new SensorPlaybackController(playbackRouter(), new ContentUriSource(context.getContentResolver(), gson()), dispatchers(), clock(), configuration)
                    : new UnsupportedPlayback();
        }
        return sensorPlayback;
    }

    /**
     * The engine's recorder part (ComponentFactory7 case 17): in the RECORD mode it writes what the
     * recording spies hand it to a file at a Uri, else it refuses to record.
     */
    private synchronized app.engine.Recorder sensorRecorder() {
        // Decided once per component: RECORD builds the file recorder, any other mode gets
        // RecordingSource. As with playback, the engine's two recorder slots receive the same
        // cached instance.
        if (sensorRecorder == null) {
            sensorRecorder = configuration.playbackMode == com.dratetec.mobilesdk.sensorengineinterface.internal.RecordingMode.RECORD
                    ? (SensorRecorder) new ComponentFactory5(() -> new SecondSwitchingProvider(context::getContentResolver, this::gson, 14).get(), this::dispatchers, this::clock, () -> configuration, 7).get()
                    : new RecordingSource();
        }
        return sensorRecorder;
    }

    /**
     * The input sources of the collectors by the recording mode (ComponentFactory5 case 11): the
     * live ones (NONE), the live ones wrapped by the recording spies, which hand each input to the
     * recorder (RECORD), or the playback router's, which the replayed recording feeds (PLAYBACK).
     */
    private synchronized EngineComponents sensorDataSources() {
        // The three builders go in as method references, and the factory reads the configuration
        // to choose among them, so a mode's sources are built only when the factory pulls them.
        if (sensorDataSources == null) {
            // Slots by mode: NONE the second, PLAYBACK the third, RECORD the fourth.
            sensorDataSources = (EngineComponents) new ComponentFactory5(() -> configuration, this::liveSources, this::playbackRouter, this::recordingSources, 11).get();
        }
        // Cached: every collector built in collectorGroups() takes its inputs from this one set,
        // so all of them read live, recorded or replayed data together.
        return sensorDataSources;
    }

    /** The live input sources wrapped by the recording spies (RECORD). */
    private EngineComponents recordingSources() {
        // A lazy holder for the location converter, built on demand from the device info.
        DependencyHolder locations = new DependencyHolder(() -> new DependencyProvider2(this::deviceInfo, 20).get());
        // The spies wrap liveSources() and hand each input to the recorder, cast to PayloadSink.
        // sensorDataSources uses this builder in RECORD mode, where sensorRecorder() holds the
        // file recorder. Each converter factory takes a DependencyHolder, the same kinds
        // playbackRouter() reads back.
        return new SensorSpyProvider(liveSources(), (PayloadSink) sensorRecorder(),
                new SensorHandleFactory(sensorConverters()), new EngineFactory(locations), new SessionFactory3(new DependencyHolder(0)),
                new SpyFactory(new DependencyHolder(2)), new TransformerFactory(geofenceConverters()), new RecordingFlowWrapperFactory(new DependencyHolder(5)),
                new RecorderFactory(new DependencyHolder(1)), new ProcessorFactory2(new modules.ProcessorModule()), new ZcFactory(new wiring.SourceModule()));
    }

    /** The live input sources (ComponentProvider3's second kind). */
    private EngineComponents liveSources() {
        // Not cached: each call builds a new set of live sources. recordingSources() calls it
        // once, and sensorDataSources() keeps the result its factory returns.
        return (EngineComponents) new ComponentProvider3(this::locationProvider, this::sensorProvider, this::activityRecognition,
                () -> new ServiceFactory4(this::sensorManager, 1).get(), () -> new GeofenceSource(context, geofencingClient(), handlerProvider()), this::phoneState,
                () -> new DisplayStateFlow(broadcastFlow(), (android.view.WindowManager) new ServiceFactory4(() -> context, 13).get(), scope()),
                () -> new DeviceStateMonitor(powerManager(), (android.app.KeyguardManager) systemService(Context.KEYGUARD_SERVICE)),
                () -> new ComponentFactory5(() -> new ServiceFactory2(() -> context, 10).get(), android.bluetooth.BluetoothAdapter::getDefaultAdapter, this::permissionChecker, this::deviceInfo, 10).get(), 1).get();
    }

    /**
     * The playback sources that the replayed recording feeds (ComponentProvider3's first kind; the
     * converters come from the same holders as the recording spies').
     */
    private synchronized PlaybackPayloadRouter playbackRouter() {
        if (playbackRouter == null) {
            // Seven lambdas, one per recorded source; the fourth and the seventh build
            // CountedFlowSource and EventChannelFlow directly around converters pulled from
            // DependencyHolder kinds 2 and 1.
            playbackRouter = (PlaybackPayloadRouter) new ComponentProvider3(() -> new ServiceFactory2(() -> sensorConverters().source.get(), 5).get(),
                    () -> new ServiceFactory2(() -> new DependencyProvider2(this::deviceInfo, 20).get(), 20).get(), () -> new ServiceFactory2(() -> new DependencyHolder(0).source.get(), 16).get(),
                    () -> new CountedFlowSource((TriggerEventMapper) new DependencyHolder(2).source.get()), () -> new ServiceProviderFactory(() -> geofenceConverters().source.get(), 11).get(),
                    () -> new ServiceProviderFactory(() -> new DependencyHolder(5).source.get(), 24).get(), () -> new EventChannelFlow((DisplayStateConverter) new DependencyHolder(1).source.get())).get();
        }
        // Cached, so the playback controller and the collectors' sources share one router, and
        // what the controller replays reaches the flows the collectors read.
        return playbackRouter;
    }

    private DependencyHolder sensorConverters() {
        // Not cached: each call wraps a new lazy builder around the sensor manager. The spies and
        // the playback router each call it, so they hold separate converters of the same kind.
        return new DependencyHolder(() -> new SensorEventMapper3(new SensorEventBuilder(sensorManager(), new SensorEventFactory2())));
    }

    private DependencyHolder geofenceConverters() {
        // Not cached, like sensorConverters(): each call gives a new lazy holder of the geofence
        // converter.
        return new DependencyHolder(() -> new DependencyProvider2(() -> new DependencyProvider2(this::deviceInfo, 20).get(), 5).get());
    }

    /** The wake-up count that the foreground service controller follows (its wakeupManager). */
    private synchronized WakeupTrigger wakeupTrigger() {
        if (wakeupTrigger == null) {
            // Built in the engine scope through a method reference; the foreground service
            // controller and getAnalytics() share this one instance.
            wakeupTrigger = (WakeupTrigger) new ServiceProviderFactory(this::scope, -1).get();
        }
        return wakeupTrigger;
    }

    private ForegroundServiceController foregroundServiceController() {
        // Not cached: each call builds a new controller over the cached recording manager,
        // geofence planter, foreground service manager and wake-up trigger. Its permission checker
        // is given FlowKt.emptyFlow() as a flow.
        return (ForegroundServiceController) new ServiceFactory(this::sdkConfiguration, this::recordingManager, this::geofencePlanter, this::foregroundServiceManager, this::wakeupTrigger, () -> new PermissionChecker(permissionChecker(), deviceInfo(), FlowKt.emptyFlow()), this::deviceInfo, () -> new ServiceInfoProvider2(context, context.getPackageManager()), 2).get();
    }

    // ---- uploads ----

    private synchronized WorkerUploadScheduler uploaderScheduler() {
        if (uploaderScheduler == null) {
            // Schedules uploads through WorkManager; work it launches runs in the engine scope.
            uploaderScheduler = new WorkerUploadScheduler(workManager(), scope());
        }
        return uploaderScheduler;
    }

    private synchronized HeartbeatUploadScheduler heartbeatUploadScheduler() {
        if (heartbeatUploadScheduler == null) {
            // Cached: the heartbeat controller and the engine both get this scheduler.
            heartbeatUploadScheduler = new HeartbeatUploadScheduler(workManager());
        }
        return heartbeatUploadScheduler;
    }

    private synchronized TickUploadScheduler tickUploadScheduler() {
        if (tickUploadScheduler == null) {
            // Built from WorkManager and the engine scope, both as method references.
            tickUploadScheduler = (TickUploadScheduler) new SecondSwitchingProvider(this::workManager, this::scope, 0).get();
        }
        return tickUploadScheduler;
    }

    /** The tick files, one holder for the uploader, the purger and the sign-out reset. */
    private synchronized TickFileManagerImpl tickFiles() {
        if (tickFiles == null) {
            // getDir creates the directory if it is missing and prefixes its name with app_; mode
            // 0 is MODE_PRIVATE, so only this app reads the tick files.
            tickFiles = new TickFileManagerImpl(context.getDir("fil", 0));
        }
        return tickFiles;
    }

    private synchronized TickFileManager tickFileManager() {
        if (tickFileManager == null) {
            // The uploader posts through a service made from retrofit(), on the SDK dispatchers,
            // and reads network errors through a new extractor.
            TickFilesUploader uploader = (TickFilesUploader) new ComponentFactory5(this::dispatchers, this::tickFiles, () -> new ServiceFactory2(() -> new DependencyProvider2(this::retrofit, 26).get(), 14).get(), () -> new com.talvario.mobilesdk.internalcoreapi.internal.NetworkErrorExtractor(), 6).get();
            // Uses purger(), which shares tickFiles(), so the uploader, the purger and the manager
            // all act on the one directory holder.
            tickFileManager = new TickFileManager(uploader, purger(), new TickFileTaskRunner());
        }
        return tickFileManager;
    }

    private SessionUploader sessionUploader;
    private HeartbeatUploadJob heartbeatUploadJob;
    private UploadScheduler uploadScheduler;
    private HeartbeatGenerator heartbeatGenerator;
    private ModelDownloadChannel modelDownloadChannel;
    private InstallIdProvider tripInfo;

    /**
     * The batch upload (ProviderFactory case 2): the recorded rows of each table group, packed
     * (UploadChunkPacker) and posted as reports to the engine's server under the device's id.
     */
    private synchronized SessionUploader sessionUploader() {
        if (sessionUploader == null) {
            // Cast to AppInfo and held as KeyValueSource; the report uploader and the context
            // factory share it.
            KeyValueSource versionInfo = (AppInfo) new ServiceFactory2(() -> context, 11).get();
            ReadinessCheck wifiInfo = wifiChecker();
            // retrofit().create runs inside the lambda, so the API proxy is made each time the
            // uploader calls it, not while this getter runs.
            ReportUploader reportUploader = new ReportUploader(() -> retrofit().create(ReportUploadApi.class), versionInfo, wifiInfo);
            // The packer is given the default writer and JSON adapter factories.
            ChunkSerializer serializer = (SafeChunkSerializer) new ServiceFactory2(() -> new UploadChunkPacker(DoubleSafeWriter.defaultFactory, SafeJsonAdapter.factory), 4).get();
            // Six providers: the database part through the factory, the upload settings from the
            // SDK configuration, the packer, the attempt, the ids and the context factory;
            // versionInfo and wifiInfo are shared by the uploader and the context factory.
            sessionUploader = (SessionUploader) new ProviderFactory(() -> new ServiceFactory4(this::database, 19).get(), () -> new UploadSettings(sdkConfiguration()), () -> serializer, () -> new UploadAttempt(reportUploader, new com.talvario.mobilesdk.internalcoreapi.internal.NetworkErrorExtractor()), this::tripInfo, () -> new UploadContextFactory(versionInfo, wifiInfo), 2).get();
        }
        return sessionUploader;
    }

    /** The engine's ids: the signed-in device's id and the drive under way (EngineIdProvider). */
    private synchronized InstallIdProvider tripInfo() {
        if (tripInfo == null) {
            // The lambda reads the vehicle store and the install id repository from the SDK's core
            // component when it runs, and takes drivingState() for the drive under way.
            tripInfo = (InstallIdProvider) new SecondSwitchingProvider(() -> new EngineIdProvider(Sdk.getCoreComponent().getVehicleStore(), drivingState(), Sdk.getCoreComponent().getInstallIdRepository()), this::scope, 13).get();
        }
        return tripInfo;
    }

    /**
     * The heartbeat source that an upload flushes first: a heartbeat when the permissions changed
     * since the last one (PermissionStateTracker on the recording preferences).
     */
    private synchronized HeartbeatGenerator heartbeatGenerator() {
        if (heartbeatGenerator == null) {
            // Fetched anew, since recordingPreferences() is not cached; the tracker keeps the
            // permissions it last saw there.
            SharedPreferences preferences = recordingPreferences();
            // Gets a fresh gpsStateProvider(), built only for this tracker.
            PermissionStateTracker permissionChanges = new PermissionStateTracker(preferences, permissionChecker(), gpsStateProvider(), gson(), deviceInfo());
            // Cached: the upload scheduler and the heartbeat controller share this generator, so a
            // heartbeat it flushes is produced once.
            heartbeatGenerator = new HeartbeatGenerator(broadcastFlow(), recordingManager(), dispatchers(), permissionChanges, new UnusedPlaceholder());
        }
        return heartbeatGenerator;
    }

    /**
     * Rotates the tick file: the filter engine closes the file it writes (FilterEngineIF.closeFile)
     * and starts the next; the closed file's path is the answer.
     */
    private StringSupplier tickFileRotator() {
        // A method reference bound to the cached filter engine: filterEngine() runs now,
        // getSessionId runs only each time the supplier is called.
        return filterEngine()::getSessionId;
    }

    /**
     * The tick files the filter engine leaves in its files directory (app_fil).
     */
    private synchronized TickFilePurger purger() {
        if (tickFilePurger == null) {
            // Shares tickFiles() with the uploader and the sign-out reset, and reads the time from
            // both the clock and the filter engine's clock.
            tickFilePurger = new TickFilePurger(tickFiles(), clock(), filterEngineTime());
        }
        return tickFilePurger;
    }

    /**
     * The engine's server (InternalEngineConfiguration.baseUrl, with a trailing slash) on the host's
     * HTTP client.
     */
    private synchronized retrofit2.Retrofit retrofit() {
        if (retrofit == null) {
            // Retrofit rejects a base URL whose path lacks a trailing slash, so one is added when
            // missing; for example, x/api becomes x/api/, while x/api/ is kept as it is.
            String baseUrl = configuration.baseUrl.endsWith("/") ? configuration.baseUrl : configuration.baseUrl + "/";
            // This Gson serializes null fields, unlike the plain gson() getter, and is a separate
            // instance used only for this client's request and response bodies.
            retrofit = new retrofit2.Retrofit.Builder().client(okHttpClient).baseUrl(baseUrl).addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(new com.google.gson.GsonBuilder().serializeNulls().create())).build();
        }
        return retrofit;
    }

    /** Model download requests (from the sensor flow's delegate) and cancels, one stream of each. */
    private synchronized ModelDownloadChannel modelDownloadChannel() {
        if (modelDownloadChannel == null) {
            // One channel per component: the sensor flow's delegate writes into it and
            // modelDownloadController() reads from it, so both must get this cached instance.
            modelDownloadChannel = new ModelDownloadChannel();
        }
        return modelDownloadChannel;
    }

    private synchronized ModelDownloadController modelDownloadController() {
        if (modelDownloadController == null) {
            // Turns the channel's requests into WorkManager work; getEventBuffer() returns this
            // same controller.
            modelDownloadController = new ModelDownloadController(modelDownloadChannel(), workManager());
        }
        return modelDownloadController;
    }

    private synchronized MetricsCollector metricsCollector() {
        if (metricsCollector == null) {
            // The collector is registered with the shared MetricsRecorder inside this block, right
            // after it is built, so it is registered once per component.
            metricsCollector = new MetricsCollector((TimeFlowProvider) new ServiceProviderFactory(this::clock, 8).get(), new MetricsFlusher(), new TimingStatsAggregator());
            // The shared recorder (ComponentFactory2 id 6) counts into this collector while the
            // statsd toggle (SdkInitializer) has it enabled.
            MetricsRecorder.instance.recordStats(metricsCollector);
        }
        return metricsCollector;
    }

    private synchronized DrivingStateHolder drivingStateHolder() {
        if (drivingStateHolder == null) {
            // Cached: the engine and one engine part that also takes stateChanger() share this
            // holder.
            drivingStateHolder = new DrivingStateHolder();
        }
        return drivingStateHolder;
    }

    // ---- storage, diagnostics, crash detection ----

    /**
     * The engine's database, opened on first use, with ServiceFactory2's migrations (kind 26): none,
     * their SQL is lost (WorkMigrationProvider is outside the build).
     */
    private synchronized com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase database() {
        if (database == null) {
            // The data store, the uploaders, the heartbeat parts and the sign-out reset take
            // this::database, not the instance, so building them does not build the database.
            database = r3.DatabaseBuilder.build(context, (ResultListProvider) new ServiceFactory2(26).get());
        }
        return database;
    }

    private synchronized com.google.gson.Gson gson() {
        if (gson == null) {
            // The plain Gson shared by the JSON parts; the Retrofit client uses its own.
            gson = new com.google.gson.Gson();
        }
        return gson;
    }

    private synchronized CrashEventChannel crashEventChannel() {
        if (crashEventChannel == null) {
            // Cached: the crash detection, the Pablo delegate parts, the heartbeat features and
            // the engine share one channel, so events sent by one part reach the others.
            crashEventChannel = (CrashEventChannel) new ServiceProviderFactory(CrashEventSerializer::new, 4).get();
        }
        return crashEventChannel;
    }

    private synchronized ObservableStateStore debugInfoPublisher() {
        if (debugInfoPublisher == null) {
            // Cached: the crash detection, the recording debug collector and getUploader() share
            // this store.
            debugInfoPublisher = new ObservableStateStore();
        }
        return debugInfoPublisher;
    }

    private synchronized RecordingStateHolder drivingState() {
        if (drivingState == null) {
            // Built from the dispatchers, the mode manager and the filter engine's clock;
            // tripInfo(), the configuration tuple source, the impact emitter and the engine read
            // this same holder.
            drivingState = (RecordingStateHolder) new ComponentFactory5(this::dispatchers, this::recordingManager, this::filterEngineTime, () -> new ServiceProviderFactory(28).get(), 5).get();
        }
        return drivingState;
    }

    /**
     * The sensor flow as the engine drives it (the no-op listener when its library is absent).
     */
    private synchronized SensorFlowListener sensorFlowWrapper() {
        if (sensorFlowWrapper == null) {
            // The field is set before initialize runs, so a call back into this getter from
            // initialize on the same thread returns this listener instead of building a second
            // one.
            sensorFlowWrapper = new SensorFlowSourceProvider(new sdk.SdkVersions(), filterEngine(), () -> new SensorFlowProvider().get()).getProvider();
            // As ComponentProvider2 case 3: the sensor flow answers to the engine through its
            // delegate, which turns its model requests into model downloads.
            SensorFlowBridge delegate = new SensorFlowBridge(hardBrake -> Telemetry.INSTANCE.logInfo(SensorFlowBridge.class.getSimpleName(), "Hard brake", kotlin.collections.MapsKt.mapOf(new kotlin.Pair("event", String.valueOf(hardBrake))), null), batteryInfo(), tripInfo(), clock(), modelDownloadChannel());
            // initialize runs only on the call that builds the listener, inside the component's
            // lock, and it passes the shared handler provider and INFO as the log level.
            sensorFlowWrapper.initialize(context, handlerProvider(), com.talvario.sdk.sensorflowinterface.SensorFlowLogLevel.INFO, new SensorFlowLogBridge(), delegate);
        }
        return sensorFlowWrapper;
    }

    /**
     * The filter engine's tuple writer: tuples that come before a drive's start tuple are held for
     * at most the default hold time (EngineDefaults).
     */
    private synchronized DelayUntilStartTupleSink filterEngineTupleSink() {
        if (filterEngineTupleSink == null) {
            // The JSON serializer gets gson() for both its parts; DelayUntilStartTupleSink runs
            // its timing in the engine scope.
            filterEngineTupleSink = new DelayUntilStartTupleSink(new FilterEngineTupleSink(filterEngine(), (JsonTupleSerializer) new SecondSwitchingProvider(this::gson, this::gson, 3).get()), EngineDefaults.defaults, scope());
        }
        return filterEngineTupleSink;
    }

    private synchronized CrashDetectionController crashDetectionController() {
        if (crashDetectionController == null) {
            // filterEngineTime() yields a new adapter on each call; the cast matches the type its
            // factory returns.
            ImpactTupleEmitter auxiliaryTupleWriter = new ImpactTupleEmitter(drivingState(), (FilterEngineAdapter2) filterEngineTime(), filterEngineTupleSink());
            // The impact source drives the filter engine through a runner built from it, and reads
            // the SDK configuration.
            ImpactEventSource impactSequenceGenerator = new ImpactEventSource((FilterEngineRunner) new DependencyProvider2(this::filterEngine, 9).get(), clock(), sdkConfiguration());
            // ComponentProvider3's third kind builds the controller from these nine parts.
            crashDetectionController = (CrashDetectionController) new ComponentProvider3(this::crashEventChannel, this::dispatchers, this::sdkConfiguration, this::filterEngine, this::timedRequests, this::gson, () -> auxiliaryTupleWriter, () -> impactSequenceGenerator, this::debugInfoPublisher, 2).get();
        }
        // Cached: the engine takes this controller in two of its slots and gets the same instance
        // in both.
        return crashDetectionController;
    }

    /**
     * Diagnostic events go to a buffer until the recording configuration names their target: the
     * event data table, the filter engine's tick file, or both.
     */
    private RoutingSink externalDiagnosticsSink() {
        // Not cached: each call builds a new routing sink with its own tick sink.
        ExternalDiagnosticsProcessor tickSink = (ExternalDiagnosticsProcessor) new ServiceFactory2(this::filterEngine, 13).get();
        // Lazy: the event data sink, and with it database(), is built only when get() is called,
        // and each get() builds a new sink.
        inject.LazyProvider<sink.EventSink> eventDataSink = () -> new EventDiagnosticsSink(new EventDataBuilder(gson()), numberEncoder(), database());
        // ComponentFactory5's kind 16: its first part is a new BufferedClearable, the buffer.
        return (RoutingSink) new ComponentFactory5(eventDataSink::get, () -> tickSink, () -> new EventTickSink((EventDiagnosticsSink) eventDataSink.get(), tickSink)).get();
    }

    // ---- the recording pipeline: collectors, processors, state data, the collector-set report ----

    private CollectorGroups collectorGroups;
    /**
     * Cached pipeline parts, each null until its getter first runs.
     */
    private ProcessorChain processorChain;
    private CollectorRegistry collectorRegistry;
    private DataStoreWriter dataStore;
    private BroadcastReceiverFlowSource broadcastFlow;
    private BatteryInfoImpl batteryInfo;
    private LocationDataSource locationProvider;
    private GoogleActivityRecognition activityRecognition;
    private CellularStateSource phoneState;
    private WifiTupleUtil wifiTupleUtil;

    private Object systemService(String name) {
        // Not cached: each call asks the context again.
        return context.getSystemService(name);
    }

    /** The power, sensor and telephony services as ServiceProviderFactory's types 3, 10 and 23 pull them. */
    private PowerManager powerManager() {
        // Not cached: each call runs the factory again, so holders of these managers keep the
        // value they were given.
        return (PowerManager) new ServiceProviderFactory(() -> context, 3).get();
    }

    private SensorManager sensorManager() {
        return (SensorManager) new ServiceProviderFactory(() -> context, 10).get();
    }

    private android.telephony.TelephonyManager telephonyManager() {
        return (android.telephony.TelephonyManager) new ServiceProviderFactory(() -> context, 23).get();
    }

    /** The filter engine's clock (the time the records and tuples carry). */
    private TimeSource filterEngineTime() {
        // A new adapter on each call, all over the cached filter engine, so every part that holds
        // one reads the same engine clock.
        return (FilterEngineAdapter2) new ServiceFactory2(this::filterEngine, 22).get();
    }

    private synchronized BroadcastReceiverFlowSource broadcastFlow() {
        if (broadcastFlow == null) {
            // Cached: the display flow, the heartbeat generator, the phone state, the Bluetooth
            // wake-up and several collectors share one broadcast source.
            broadcastFlow = (BroadcastReceiverFlowSource) new ServiceFactory2(() -> context, 27).get();
        }
        return broadcastFlow;
    }

    private synchronized BatteryInfoImpl batteryInfo() {
        if (batteryInfo == null) {
            // Cached: the collectors, the heartbeats, the location data and the sensor flow
            // delegate read this one battery source, each over its own registrar.
            batteryInfo = new BatteryInfoImpl(new ReceiverRegistrar(context));
        }
        return batteryInfo;
    }

    /** The location updates of the location, location-tuple and geofence collectors. */
    private synchronized LocationDataSource locationProvider() {
        if (locationProvider == null) {
            // Cached: the location, location-tuple and geofence collectors share one update
            // source; the geofence planter builds its own.
            locationProvider = (LocationDataSource) new ComponentFactory5(this::locationClientProvider, () -> systemService(Context.LOCATION_SERVICE), this::handlerProvider, this::permissionsRequester, 9).get();
        }
        return locationProvider;
    }

    private synchronized GoogleActivityRecognition activityRecognition() {
        if (activityRecognition == null) {
            // Cached: built from the shared handler and a client the factory makes from the
            // context.
            activityRecognition = new GoogleActivityRecognition(context, handlerProvider(), (com.google.android.gms.location.ActivityRecognitionClient) new ServiceFactory2(() -> context, 2).get());
        }
        return activityRecognition;
    }

    private synchronized CellularStateSource phoneState() {
        if (phoneState == null) {
            // Cached; built from the broadcast flow, the telephony service and the permission
            // parts, including a fresh requester.
            phoneState = new CellularStateSource(broadcastFlow(), telephonyManager(), deviceInfo(), permissionChecker(), permissionsRequester());
        }
        return phoneState;
    }

    /** Whether Wi-Fi is connected (ServiceProviderFactory type 17). */
    private WifiConnectionChecker wifiChecker() {
        // A new checker on each call over the cached WifiTupleUtil's wifiManager, so all checkers
        // read one WifiManager.
        return (WifiConnectionChecker) new ServiceProviderFactory(() -> wifiTupleUtil().wifiManager, 17).get();
    }

    private synchronized WifiTupleUtil wifiTupleUtil() {
        if (wifiTupleUtil == null) {
            // Cached; the Wi-Fi checkers and the two Wi-Fi collectors share this helper and its
            // manager.
            wifiTupleUtil = new WifiTupleUtil((android.net.wifi.WifiManager) new ServiceFactory4(() -> context, 5).get());
        }
        return wifiTupleUtil;
    }

    private GpsStateProvider gpsStateProvider() {
        // Not cached: each call builds a new LocationServicesHolder and provider over the same
        // location system service.
        LocationManager locationManager = (LocationManager) systemService(Context.LOCATION_SERVICE);
        LocationServicesHolder locationServices = new LocationServicesHolder(locationManager, (LocationModeChecker) new ServiceFactory4(context::getContentResolver, 6).get(), deviceInfo());
        return (LocationPermissionStateProvider) new ComponentFactory5(this::permissionChecker, () -> locationManager, () -> locationServices, this::deviceInfo, 12).get();
    }

    /** The sensor events of the hardware sensor collectors. */
    private SensorFlowProvider2 sensorProvider() {
        // Not cached: each call gives a new flow provider over the shared handler.
        return new SensorFlowProvider2(sensorManager(), handlerProvider());
    }

    private LocationDataFactory locationDataFactory() {
        // Built from the Bluetooth check, an audio service part, the device info and the
        // permission checker.
        AudioRouteResolver audioRoute = (AudioRouteResolver) new ComponentFactory5(this::bluetoothConnection, () -> new DependencyProvider2(() -> new ServiceFactory2(() -> context, 10).get(), 24).get(), this::deviceInfo, this::permissionChecker, 8).get();
        // The connectivity type reads the connectivity and telephony services and asks the
        // permission checker first.
        ConnectivityTypeProvider connectivity = new ConnectivityTypeProvider(new ConnectivityProvider((android.net.ConnectivityManager) new ServiceFactory2(() -> context, 25).get(), telephonyManager()), permissionChecker());
        // Not cached: each call of locationDataFactory() builds its own audio, connectivity and
        // factory parts.
        return (LocationDataFactory) new ProviderFactory(() -> audioRoute, () -> connectivity, this::batteryInfo, this::wifiChecker, this::clock, this::deviceInfo, 4).get();
    }

    /** The recording manager's record of which collectors run (CollectorStateUpdater writes it). */
    private synchronized CollectorRegistry collectorRegistry() {
        if (collectorRegistry == null) {
            // Cached: CollectorStateUpdater writes it and SensorStarter reads it, so they must
            // share one instance.
            collectorRegistry = (CollectorRegistry) new ServiceFactory2(28).get();
        }
        return collectorRegistry;
    }

    /** The records' store: the DataPersister queues into it, the engine's save loop writes the database. */
    private synchronized DataStoreWriter dataStore() {
        if (dataStore == null) {
            // Takes this::database, so building the writer does not build the database.
            dataStore = new DataStoreWriter(this::database, dispatchers());
        }
        return dataStore;
    }

    /**
     * The 27 collectors, built on first use (TrackingStateProvider hands their providers to
     * CollectorGroups in its constructor order).
     */
    private synchronized CollectorGroups collectorGroups() {
        if (collectorGroups == null) {
            // The shared mapper singleton for every hardware sensor collector.
            SensorEventMapper mapper = SensorEventMapper.INSTANCE;
            SharedPreferences preferences = recordingPreferences();
            // One mapper shared by the two activity collectors that take it.
            ActivityTypeMapper activityTypeMapper = new ActivityTypeMapper(filterEngineTime(), (DetectedActivityListener) new ServiceProviderFactory(21).get());
            // The sources for the configured mode; every collector below reads from this set
            // rather than from the live sources.
            EngineComponents sources = sensorDataSources();
            // The order of the 27 lambdas is what TrackingStateProvider depends on: the position
            // of a lambda, not its type, decides which slot of CollectorGroups it fills.
            collectorGroups = (CollectorGroups) new TrackingStateProvider(
                    () -> new AccelerometerCollector(sources.sensorProvider(), mapper, clock()),
                    () -> new ActivityRecognitionSource(sources.storage(), batteryInfo()),
                    () -> new SecondSwitchingProvider(this::broadcastFlow, this::filterEngineTime, 4).get(),
                    () -> new AudioStateFilter(sources.flowSource(), filterEngineTime()),
                    () -> new BatteryReceiverHolder(broadcastFlow(), deviceInfo(), powerManager(), filterEngineTime(), new ReceiverRegistrar(context)),
                    () -> new app.sensor.ComponentFactory(this::locationDataFactory, sources::sessionState, this::geofenceLocation, this::clock, this::filterEngineTime, sources::dataSource, this::batteryInfo, 1).get(),
                    () -> new GravitySensorCollector(sources.sensorProvider(), mapper, clock()),
                    () -> new GyroscopeCollector(sources.sensorProvider(), mapper, clock()),
                    () -> new LocationStateSource(locationDataFactory(), sources.sessionState(), clock()),
                    () -> new LocationTupleSource(new TimestampResolver(clock(), filterEngineTime()), sources.sessionState(), clock()),
                    () -> new MagnetometerCollector(sources.sensorProvider(), mapper, clock()),
                    () -> new ActivityTupleCollector(sources.uploader(), clock(), filterEngineTime()),
                    () -> new PressureCollector(sources.sensorProvider(), mapper, clock()),
                    () -> new SensorEventCollector(sources.sensorProvider(), mapper, clock()),
                    () -> new SensorEventMapper2(sources.sensorProvider(), mapper, clock()),
                    () -> new DisplayTimeFlow(sources.clock(), clock(), filterEngineTime()),
                    () -> new ScreenStateFlowProvider(sources.recorder(), filterEngineTime()),
                    () -> new ComponentFactory5(this::batteryInfo, sources::sensorSet, this::clock, this::filterEngineTime, 3).get(),
                    () -> new ConfigTupleSource(drivingState(), clock(), filterEngineTime(), preferences, (ConfigSource) new app.sensor.ComponentFactory(this::clock, this::filterEngineTime, () -> new ServiceFactory2(() -> context, 11).get(), () -> new DependencyProvider2(context::getPackageManager, 19).get(), this::deviceInfo, this::configHolder, this::tripInfo, 0).get()),
                    () -> new DependencyProvider2(this::recordingManager, 3).get(),
                    () -> new BatteryTupleFlow(clock(), filterEngineTime(), batteryInfo()),
                    () -> new PhoneStateSource(sources.uploader(), filterEngineTime()),
                    () -> new UserAccelerationCollector(sources.sensorProvider(), mapper, clock()),
                    () -> new ActivityRecognitionFlow(sources.storage(), activityTypeMapper),
                    () -> new SecondSwitchingProvider(sources::storage, () -> activityTypeMapper, 7).get(),
                    () -> new WifiTupleFlowProvider(wifiTupleUtil(), filterEngineTime(), recordingManager()),
                    () -> new WifiScanCollector(wifiTupleUtil(), recordingManager())).get();
        }
        return collectorGroups;
    }

    /**
     * The twelve processors, built on first use (AppComponentsProvider hands their providers to
     * ProcessorChain in its constructor order); each pipeline runs its own list of them.
     */
    private synchronized ProcessorChain processorChain() {
        if (processorChain == null) {
            // crashEventChannel fills two of the bundle's providers; the last provider yields a
            // listener that logs each Pablo event's string form through Telemetry.
            common.ProviderBundle pabloDelegateParts = new common.ProviderBundle(this::crashEventChannel, this::crashEventChannel, () -> new DependencyProvider2(this::filterEngineTime, 21).get(), this::gpsStateProvider, this::timedRequests, this::tripInfo, this::batteryInfo, this::clock, () -> (EventListener) event -> Telemetry.INSTANCE.logInfo(DaggerAppComponents.class.getSimpleName(), "Pablo event", kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>("event", String.valueOf(event))), null));
            // Twelve lambdas in ProcessorChain's constructor order; most take scope(), so the
            // processors' work runs under the engine's supervisor job.
            processorChain = (ProcessorChain) new AppComponentsProvider(
                    () -> new FilterDataProcessor(filterEngine(), configHolder(), scope()),
                    () -> new SecondSwitchingProvider(this::clock, this::scope, 10).get(),
                    () -> new ServiceFactory2(this::scope, 1).get(),
                    () -> new ComponentFactory5(this::sdkConfiguration, () -> new PabloEngineFactory(context, new sdk.SdkVersions()), () -> new TripStateFactory(pabloDelegateParts), this::scope, 14).get(),
                    () -> new SecondSwitchingProvider(this::scope, () -> new DataCustodian(filterEngine()), 12).get(),
                    () -> new RecordingStateHandler(scope(), recordingManager(), stateChanger()),
                    () -> new FilterEngineBWriterProcessor(filterEngineTupleSink(), scope()),
                    () -> new FixedFloatEncodingProcessor(numberEncoder(), scope()),
                    () -> new DataPersister(dataStore(), scope()),
                    () -> new TupleForwarder(filterEngineTupleSink(), scope()),
                    () -> new SensorDataRouter(scope(), this::sensorFlowWrapper),
                    () -> new CollectorStateUpdater(scope(), collectorRegistry())).get();
        }
        return processorChain;
    }

    // ---- heartbeats ----

    private HeartbeatController heartbeatController;

    /**
     * The heartbeat coordinator: the generator's triggers (ProviderFactory case 5's parts) become
     * heartbeat rows (HeartbeatDataCollector) in the engine database, then the upload starts.
     */
    private synchronized HeartbeatController heartbeatController() {
        if (heartbeatController == null) {
            // getSdkVersionProvider() builds a new AppSdkInfo here; the other parts read the mode
            // manager, the power state, the permissions and the configuration holder.
            HeartbeatInfoProvider info = (HeartbeatInfoProvider) new app.sensor.ComponentFactory(() -> new CurrentStateNameProvider(recordingManager()), () -> new SecondSwitchingProvider(this::powerManager, () -> context, 2).get(), () -> new AutoRevokeStatusProvider(context.getPackageManager(), getSdkVersionProvider()), () -> new DependencyProvider2(() -> new ServiceFactory4(() -> context, 0).get(), 2).get(), () -> new LocationPermissionProvider(deviceInfo(), permissionChecker()), sdk.SdkVersions::new, this::configHolder, 2).get();
            // The features report the crash channel, a trip state mapper over drivingDetector(),
            // and the hard-brake alert setting from the SDK configuration.
            OnPhoneFeaturesProvider features = new OnPhoneFeaturesProvider(crashEventChannel(), (TripStateMapper) new ServiceProviderFactory(this::drivingDetector, 18).get(), new HardBrakeAlertSetting(sdkConfiguration(), scope()));
            // The collector reads the clock, the permissions, the location and GPS state, the
            // device, the features, the info above, the battery and Wi-Fi.
            HeartbeatDataCollector heartbeats = new HeartbeatDataCollector(clock(), permissionChecker(), (LocationManager) systemService(Context.LOCATION_SERVICE), gpsStateProvider(), deviceInfo(), (PermissionGate) new ServiceFactory2(() -> context, 17).get(), features, info, (AppInfo) new ServiceFactory2(() -> context, 11).get(), batteryInfo(), wifiChecker());
            // ProviderFactory kind 5 builds the coordinator from the generator, the dispatchers,
            // the mode manager, the scheduler, the collector above and a database part;
            // DependencyProvider2 kind 13 is given that provider and yields the controller.
            heartbeatController = (HeartbeatController) new DependencyProvider2(() -> new ProviderFactory(this::heartbeatGenerator, this::dispatchers, this::recordingManager, this::heartbeatUploadScheduler, () -> heartbeats, () -> new ServiceProviderFactory(this::database, 15).get(), 5).get(), 13).get();
        }
        return heartbeatController;
    }

    // ---- the recording mode and the collect-only periods ----

    private SensorTickRecorder sensorTickRecorder;

    /**
     * The collect-only handler (ServiceFactory case 0, stage 6): the collect-only periods by the
     * recording mode, and the recent sensor events an open period keeps on the device.
     */
    private synchronized SensorTickRecorder sensorTickRecorder() {
        if (sensorTickRecorder == null) {
            // All eight parts go in as method references; this::tickFileRotator gives a fresh
            // supplier, bound to the same filter engine, each time it is pulled.
            sensorTickRecorder = (SensorTickRecorder) new ServiceFactory(this::recordingStateHolder, this::database, this::clock, this::dispatchers, this::uploaderScheduler, this::tickUploadScheduler, this::tickFileManager, this::tickFileRotator, 0).get();
        }
        return sensorTickRecorder;
    }

    // ---- the engine ----

    private synchronized SensorEngine2 sensorEngine() {
        if (sensorEngine == null) {
            // The primary filter engine configurator (ComponentFactory7 case 16); taken to be the
            // variant with the impact settings (nothing in the tree says which id is primary).
            FilterEngineConfigFactory filterEngineConfigurator = new FilterEngineConfigFactory(1);
            // RecordingEngineProvider resolves the 47 parts in SensorEngine2's parameter order.
            sensorEngine = (SensorEngine2) new RecordingEngineProvider(
                    () -> configHolder(),
                    () -> filterEngine(),
                    () -> recordingStateHolder(),
                    () -> foregroundServiceController(),
                    () -> geofencePlanter(),
                    () -> new ServiceFactory(() -> context, this::permissionsRequester, () -> new ServiceFactory2(() -> context, 2).get(), this::dispatchers, this::sdkConfiguration, this::recordingManager, this::deviceInfo).get(),
                    () -> new WakeupBluetoothConnectivityManager(context, broadcastFlow(), sdkConfiguration(), bluetoothConnection()),
                    () -> crashEventChannel(),
                    () -> new PermissionMonitor(permissionChecker(), (RequiredPermissions) new DependencyProvider2(this::deviceInfo, 28).get()),
                    () -> recordingController(),
                    () -> sensorPlayback(),
                    () -> sensorRecorder(),
                    () -> new FilterEngineAdapter(filterEngine(), configHolder()),
                    () -> new TickFileUploadHandler(tickFileRotator(), (UploadConfigHolder) new ServiceFactory4(() -> configuration.sensorEngineUploadConfiguration, 4).get(), tickFileManager()),
                    () -> new engineapi.SessionSink() { }, // hardBrakeDetector: no member to do (README)
                    () -> drivingStateHolder(),
                    () -> crashDetectionController(),
                    () -> externalDiagnosticsSink(),
                    () -> new DependencyProvider2(this::workManager, 12).get(),
                    () -> shutdownActions(),
                    () -> uploaderScheduler(),
                    () -> heartbeatUploadScheduler(),
                    () -> tickUploadScheduler(),
                    () -> new WakeLockController(powerManager(), recordingManager()),
                    () -> sensorTickRecorder(),
                    () -> sensorRecorder(),
                    () -> sensorPlayback(),
                    () -> new PipelineRunner(recordingManager(), collectorGroups(), processorChain(), dispatchers(), configuration),
                    () -> new SecondSwitchingProvider(this::drivingStateHolder, this::stateChanger, 5).get(),
                    () -> new StateDataInserter(recordingManager(), collectorGroups(), dispatchers()),
                    () -> heartbeatController(),
                    () -> new ProviderFactory(this::recordingManager, this::uploaderScheduler, this::heartbeatUploadScheduler, this::tickUploadScheduler, this::dispatchers, this::tickFileRotator, 0).get(),
                    () -> scope(),
                    () -> new LogoutDataReset(this::database, tickFiles(), recordingPreferences(), dispatchers(), recordingStateHolder(), stateChanger(), heartbeatController()),
                    () -> new ServiceFactory2(this::workManager, 9).get(),
                    () -> sdkConfiguration(),
                    () -> filterEngineConfigurator,
                    () -> new ProviderFactory(this::filterEngine, () -> configuration, this::sdkConfiguration, () -> filterEngineConfigurator, this::dispatchers, this::sensorFlowWrapper, 6).get(),
                    () -> new ComponentFactory5(this::sdkConfiguration, this::sensorFlowWrapper, this::dispatchers, () -> new ServiceFactory4(this::gson, 18).get(), 15).get(),
                    () -> new SensorStarter(collectorRegistry(), this::sensorFlowWrapper, dispatchers()),
                    () -> modelDownloadController(),
                    () -> new RecordingDebugCollector(recordingManager(), debugInfoPublisher()),
                    () -> metricsCollector(),
                    () -> crashDetectionController(),
                    () -> drivingState(),
                    () -> new SdkInitializer(sdkConfiguration(), dispatchers(), MetricsRecorder.instance),
                    () -> dataStore()).get();
            // The current configuration (ConfigHolder) follows the one the SDK holds.
            new CurrentConfigPublisher(sensorEngine, configHolder(), configuration, sdkConfiguration(), this::sensorFlowWrapper).launchIn(scope());
        }
        // The publisher is launched only on the call that builds the engine, inside the
        // component's lock, so one job per component follows the SDK configuration in the engine
        // scope.
        return sensorEngine;
    }

    @Override
    public sensorengine.SensorEngine getSensorEngine() {
        // The first call builds the graph the engine needs; later calls return the cached engine.
        return sensorEngine();
    }

    // ---- what the workers use (SharedComponent) ----

    @Override
    public SuspendLifecycle suspendLifecycle() {
        // The same cached tick file manager that getMotionSource() returns.
        return tickFileManager();
    }

    @Override
    public synchronized UploadScheduler uploadScheduler() {
        if (uploadScheduler == null) {
            // Cached: getLocationSource() returns this same scheduler, which reaches its four
            // parts through method references.
            uploadScheduler = (UploadScheduler) new ComponentFactory5(this::sessionUploader, this::heartbeatUploadJob, this::heartbeatGenerator, this::tickFileManager, 1).get();
        }
        return uploadScheduler;
    }

    @Override
    public synchronized SuspendJob heartbeatUploadJob() {
        if (heartbeatUploadJob == null) {
            // The API proxy is made inside the lambda, from the cached Retrofit client; the
            // vehicle store is read from the SDK's core component now.
            HeartbeatUploader uploader = new HeartbeatUploader(() -> (HeartbeatApi) new DependencyProvider2(this::retrofit, 11).get(), Sdk.getCoreComponent().getVehicleStore(), gson());
            // Cached: getStorage() and uploadScheduler() get this same job.
            heartbeatUploadJob = (HeartbeatUploadJob) new ComponentFactory5(this::dispatchers, () -> new ServiceProviderFactory(this::database, 15).get(), () -> uploader, () -> new com.talvario.mobilesdk.internalcoreapi.internal.NetworkErrorExtractor(), 17).get();
        }
        return heartbeatUploadJob;
    }

    @Override
    public TickFilePurger2 tickFilePurger() {
        // The same purger the tick file manager uses.
        return purger();
    }

    @Override
    public ModelApi modelApi() {
        // A new API proxy on each call, all over the one cached Retrofit client.
        return retrofit().create(ModelApi.class);
    }

    @Override
    public SampleSource modelSaver() {
        // Not cached: each call builds a new saver over the sensor flow listener and the
        // dispatchers; getNotifier() goes through this.
        return (ModelSaver) new SecondSwitchingProvider((app.di.ComponentProvider<SensorFlowListener>) this::sensorFlowWrapper, this::dispatchers, 9).get();
    }

    // ---- the other parts the component hands out ----
    // A getter throws where no compiled class of the tree is of its type (nothing implements
    // RecordUploader or app.sensor.SensorEngine, and nothing calls them).

    @Override
    public Refreshable2 getSessionStore() {
        // The same cached collect-only handler the engine takes.
        return sensorTickRecorder();
    }

    @Override
    public RecordUploader getConfigStore() {
        throw new UnsupportedOperationException("no RecordUploader in the tree, and nothing calls one (README)");
    }

    @Override
    public CoroutineScope getCoroutineScope() {
        // The engine's own scope, so work a caller launches here is under its supervisor job and
        // exception handler.
        return scope();
    }

    @Override
    public ServiceIdProvider getRecorder() {
        // A new resolver on each call, over the shared permission checker and device info.
        return new ForegroundServiceTypeResolver(permissionChecker(), deviceInfo(), new ServiceInfoProvider2(context, context.getPackageManager()));
    }

    @Override
    public StateFlowProvider getUploader() {
        return debugInfoPublisher();
    }

    @Override
    public UploadScheduler getLocationSource() {
        return uploadScheduler();
    }

    @Override
    public SuspendLifecycle getMotionSource() {
        return tickFileManager();
    }

    @Override
    public FlowSource2 getBatteryMonitor() {
        // A new holder on each call, in the engine scope.
        return new ConfigFlowHolder(scope(), sdkConfiguration());
    }

    @Override
    public ForegroundServiceController2 getNetworkMonitor() {
        // The same foreground service manager that serviceStarter() and the controller use.
        return foregroundServiceManager();
    }

    @Override
    public EmptyHolder getBluetoothMonitor() {
        return new EmptyHolder();
    }

    @Override
    public SuspendJob getStorage() {
        // The same cached heartbeat upload job.
        return heartbeatUploadJob();
    }

    @Override
    public Flusher getUploadQueue() {
        // The cached batch upload, which shutdownActions() flushes as well.
        return sessionUploader();
    }

    @Override
    public DataSource2 getEventBuffer() {
        return modelDownloadController();
    }

    @Override
    public SensorSession getRecordingManager() {
        // The cached mode manager the whole pipeline shares.
        return recordingManager();
    }

    @Override
    public ClockSourceHolder getSchedulerHub() {
        return new ClockSourceHolder() { }; // no member to do (README)
    }

    @Override
    public ClockSource getClock() {
        // The cached clock, built over numberEncoder().
        return clock();
    }

    @Override
    public Initializer getPreferences() {
        // A new shutdown action set on each call, over the cached uploaders and the tick file
        // manager.
        return shutdownActions();
    }

    /** The shutdown actions (ComponentFactory7 case 6): flush the rows, the heartbeats, the tick files. */
    private UploadWorker2 shutdownActions() {
        // Not cached: the engine and getPreferences() each get their own instance over the same
        // parts.
        return (UploadWorker2) new ComponentFactory5(this::sessionUploader, this::heartbeatUploadJob, this::tickFileManager, this::dispatchers, 4).get();
    }

    @Override
    public ConfigurationHolder getDeviceInfo() {
        return new ConfigurationHolder() { }; // no member to do (README)
    }

    @Override
    public Lifecycle getSensorRegistry() {
        // The cached geofence planter, the same one the engine gets.
        return geofencePlanter();
    }

    @Override
    public SensorEventMapper getStateMachine() {
        return SensorEventMapper.INSTANCE;
    }

    @Override
    public SensorController getLogger() {
        // The cached service starter.
        return serviceStarter();
    }

    @Override
    public TripInfo getDataStore() {
        // The cached id provider the batch upload uses.
        return tripInfo();
    }

    @Override
    public SensorEngine getPermissionChecker() {
        throw new UnsupportedOperationException("no app.sensor.SensorEngine in the tree, and nothing calls one (README)");
    }

    @Override
    public SampleSource getNotifier() {
        return modelSaver();
    }

    @Override
    public SensorFlowSource getAnalytics() {
        // The cached wake-up trigger the foreground service controller follows.
        return wakeupTrigger();
    }

    @Override
    public InternalNotificationConfiguration getLifecycle() {
        // Read straight from the configuration given at creation.
        return configuration.internalNotificationConfiguration;
    }

    @Override
    public SdkVersionProvider getSdkVersionProvider() {
        // A new provider on each call; the heartbeat info builds one through this same method.
        return new AppSdkInfo(context, context.getPackageManager(), deviceInfo());
    }

    @Override
    public UploadScheduler2 getNetworkClient() {
        // Sets the filter engine's rate after a delay (DelayedRateSetter).
        return new DelayedJobScheduler(filterEngine()::setRate, scope());
    }

    @Override
    public EventSink2 getLocationProvider() {
        // The cached collector, registered with MetricsRecorder on its first build.
        return metricsCollector();
    }

    @Override
    public DataSource getConfigLoader() {
        // A new NullDataSource on each call.
        return new NullDataSource();
    }

    @Override
    public DeviceInfo getDeviceInfo2() {
        // The cached device info shared across the component.
        return deviceInfo();
    }

    /**
     * Registered under CoroutineExceptionHandler.Key, the key the coroutine machinery looks up for
     * a handler of uncaught failures.
     */
    private static final class EngineExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {
        EngineExceptionHandler() {
            super(CoroutineExceptionHandler.Key);
        }

        @Override
        public void handleException(kotlin.coroutines.CoroutineContext context, Throwable exception) {
            // Only logs through Telemetry: the scope stays active and other children keep running
            // after a failure.
            Telemetry.INSTANCE.logError(DaggerAppComponents.class.getSimpleName(), "Uncaught engine error", kotlin.collections.MapsKt.emptyMap(), exception);
        }
    }
}
