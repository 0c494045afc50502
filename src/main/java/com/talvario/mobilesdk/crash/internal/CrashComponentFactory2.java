/*
 * Builds the crash module's object graph from eight caller-supplied inputs and hands out its
 * services through the CrashComponent getters. The builder null-checks the inputs and passes them
 * to CrashComponentImpl. Its constructor stores some of them and then runs initialize once to wire
 * a chain of providers. Configuration and HTTP client feed one Retrofit, which feeds the network
 * client and the API providers, while the Context feeds one database that every DAO reads from.
 * Getters backed by DoubleCheck providers return the same object for the life of the component;
 * the others assemble a fresh object tree from the private create methods on every call.
 */
package com.talvario.mobilesdk.crash.internal;

import android.content.Context;

import androidx.work.WorkManager;

import com.talvario.mobilesdk.crash.api.crashmanagement.CrashManager;
import com.talvario.mobilesdk.crash.api.crashtriage.CrashTriageManager;
import com.talvario.mobilesdk.crash.api.roadside.RoadsideServiceManager;
import com.talvario.mobilesdk.crash.api.settings.CrashSettingsManager;
import com.talvario.mobilesdk.crash.internal.database.CrashDatabase;
import com.talvario.mobilesdk.internalcoreapi.internal.ApiLogger;
import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider;
import com.talvario.mobilesdk.internalcoreapi.internal.InstallIdRepository;
import com.talvario.mobilesdk.internalcoreapi.internal.NetworkErrorExtractor;
import com.talvario.mobilesdk.internalcoreapi.internal.TripSource;
import com.talvario.mobilesdk.util.internal.CoroutineDispatchersProvider;
import com.talvario.mobilesdk.util.internal.ScopeProvider;
import com.talvario.mobilesdk.util.internal.ThreadProvider;
import com.talvario.mobilesdk.util.internal.UtilModuleProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Dagger component that wires the dependencies of the crash module.
 */
public final class CrashComponentFactory2 {
    private CrashComponentFactory2() {
    }

    /**
     * Each call returns a new, stateless builder; all the wiring happens in build.
     */
    public static CrashComponent.Builder createBuilder() {
        return new CrashComponentBuilderImpl();
    }

    /**
     * Caching lives in this instance's DoubleCheck providers, so a component from another build
     * call gets its own Retrofit, database and managers rather than sharing these.
     */
    public static final class CrashComponentImpl implements CrashComponent {
        /**
         * Several of these inputs are kept as plain fields because the create methods and getters
         * below read them at call time, outside initialize.
         */
        private final InstallIdRepository host;
        private final IdProvider sessionStore;
        private final TripSource tripSource;
        private final CrashSettingsInput settings;
        private final ApiLogger eventSink;
        private final Context context;
        private final CrashComponentImpl self = this;
        /**
         * Filled in by initialize. A field wrapped in DoubleCheck yields one shared object, while
         * a bare factory field is not cached here, so each get goes back to that factory.
         */
        private Provider moduleConfig;
        private Provider okHttpClient;
        private Provider retrofit;
        private Provider crashEventHandler;
        private Provider retryPolicy;
        private Provider crashReporter;
        private Provider crashUploader;
        private Provider triageService;
        private Provider crashManager;
        private Provider roadsideRepository;
        private Provider impactRepository;
        private Provider driverSettingsStore;
        private Provider impactAlertRepository;
        private Provider impactAlertController;
        private Provider crashSettingsManager;
        private Provider impactApi;
        private Provider database;
        private Provider crashDao;
        private Provider consentDao;
        private Provider locationSource;
        private Provider networkClient;
        private Provider sensorSource;
        private Provider appContext;
        private Provider clock;

        /**
         * All argument checks happen in the builder, so this constructor assumes non-null inputs.
         */
        private CrashComponentImpl(CmtCrashConfiguration moduleConfig, IdProvider idProvider, TripSource tripSource, InstallIdRepository host, ApiLogger eventSink, CrashSettingsInput settings, Context context, OkHttpClient okHttpClient) {
            this.host = host;
            this.sessionStore = idProvider;
            this.tripSource = tripSource;
            this.settings = settings;
            this.eventSink = eventSink;
            this.context = context;
            initialize(moduleConfig, idProvider, tripSource, host, eventSink, settings, context, okHttpClient);
        }

        /**
         * Order matters here. Each provider field is assigned before any later line copies it, for
         * example retrofit before networkClient and database before the DAO factories, because
         * copying a field that is still null would hand null to the factory that depends on it.
         */
        private void initialize(CmtCrashConfiguration moduleConfigParam, IdProvider idProviderParam, TripSource tripSourceParam, InstallIdRepository hostParam, ApiLogger eventSinkParam, CrashSettingsInput settingsParam, Context contextParam, OkHttpClient okHttpClientParam) {
            this.moduleConfig = InstanceFactory.create(moduleConfigParam);
            this.okHttpClient = InstanceFactory.create(okHttpClientParam);
            // The provider kept in the clock field wraps DefaultHttpClientFactory.getInstance()
            // behind DoubleCheck and is passed as the third input of the Retrofit factory.
            Provider clockProvider = DoubleCheck.provider(DefaultHttpClientFactory.getInstance());
            this.clock = clockProvider;
            Provider configProvider = this.moduleConfig;
            Provider clientProvider = this.okHttpClient;
            // This single cached Retrofit is reused by the network client, the driver settings
            // store and both API providers below, so they all share one Retrofit instance.
            Provider retrofitProvider = DoubleCheck.provider(new CrashAssistRetrofitFactory(configProvider, clientProvider, clockProvider));
            this.retrofit = retrofitProvider;
            Provider networkClientProvider = DoubleCheck.provider(new NetworkClientFactory(retrofitProvider));
            this.networkClient = networkClientProvider;
            Provider contextProvider = InstanceFactory.create(contextParam);
            this.appContext = contextProvider;
            // There is one database per component; every DAO factory here and every create method
            // that casts database.get() reads this same instance.
            Provider databaseProvider = DoubleCheck.provider(new CrashDatabaseFactory(contextProvider));
            this.database = databaseProvider;
            // consentDao and crashDao are not wrapped in DoubleCheck, so this component caches no
            // DAO and each get asks its factory again.
            this.consentDao = new ConsentDaoFactory(databaseProvider);
            Provider crashDaoDatabase = this.database;
            this.crashDao = new CrashStorageDaoFactory(crashDaoDatabase);
            Provider idProvider = InstanceFactory.create(idProviderParam);
            // The field named locationSource holds the IdProvider wrapper, the same IdProvider
            // stored in sessionStore, and it is later handed to the reporter and the alert
            // repository.
            this.locationSource = idProvider;
            Provider eventNetworkClient = this.networkClient;
            Provider eventConsentDao = this.consentDao;
            Provider eventCrashDao = this.crashDao;
            CoroutineDispatchersProvider eventDispatchers = CoroutineDispatchersProvider.getInstance();
            // Providers are passed in rather than resolved instances, so nothing behind them is
            // resolved here at wiring time.
            CrashEventHandler eventHandler = new CrashEventHandler(eventNetworkClient, eventConsentDao, eventCrashDao, idProvider, eventDispatchers);
            this.crashEventHandler = eventHandler;
            Provider reporterNetworkClient = this.networkClient;
            ThreadProvider reporterThreads = ThreadProvider.getInstance();
            Provider reporterIdProvider = this.locationSource;
            CoroutineDispatchersProvider reporterDispatchers = CoroutineDispatchersProvider.getInstance();
            CrashReporter reporter = new CrashReporter(reporterNetworkClient, reporterThreads, reporterIdProvider, reporterDispatchers);
            this.crashReporter = reporter;
            // The same RetryPolicy object goes to CrashUploader here and, through the retryPolicy
            // field, to CrashManagerImpl below.
            RetryPolicy policy = new RetryPolicy(eventHandler);
            this.retryPolicy = policy;
            // CrashUploader is cached once and is the only input of TriageService, which
            // getCrashTriageManager later exposes.
            Provider uploader = DoubleCheck.provider(new CrashUploader(this.crashEventHandler, reporter, policy));
            this.crashUploader = uploader;
            this.triageService = DoubleCheck.provider(new TriageService(uploader));
            Provider hostProvider = InstanceFactory.create(hostParam);
            // The field named sensorSource holds the InstallIdRepository wrapper; both
            // CrashManagerImpl and CrashSettingsManagerImpl receive it.
            this.sensorSource = hostProvider;
            Provider managerRetryPolicy = this.retryPolicy;
            ScopeProvider managerScope = ScopeProvider.getInstance();
            this.crashManager = DoubleCheck.provider(new CrashManagerImpl(managerRetryPolicy, hostProvider, managerScope));
            Provider triageDatabase = this.database;
            // impactRepository is a TriageDaoFactory over the shared database, used as the alert
            // repository's first input.
            this.impactRepository = new TriageDaoFactory(triageDatabase);
            Provider settingsRetrofit = this.retrofit;
            Provider settingsStore = DoubleCheck.provider(new DriverSettingsStoreFactory(settingsRetrofit));
            this.driverSettingsStore = settingsStore;
            Provider alertTriageDao = this.impactRepository;
            Provider alertIdProvider = this.locationSource;
            CoroutineDispatchersProvider alertDispatchers = CoroutineDispatchersProvider.getInstance();
            ImpactAlertRepository alertRepository = new ImpactAlertRepository(alertTriageDao, settingsStore, alertIdProvider, alertDispatchers);
            this.impactAlertRepository = alertRepository;
            ImpactAlertController alertController = new ImpactAlertController(alertRepository);
            this.impactAlertController = alertController;
            Provider settingsHost = this.sensorSource;
            ScopeProvider settingsScope = ScopeProvider.getInstance();
            // getCrashSettingsManager returns this cached manager, and getUploadTask uses it as
            // well.
            this.crashSettingsManager = DoubleCheck.provider(new CrashSettingsManagerImpl(alertController, settingsHost, settingsScope));
            Provider roadsideRetrofit = this.retrofit;
            this.roadsideRepository = DoubleCheck.provider(new CrashAssistApiProvider(roadsideRetrofit));
            Provider impactRetrofit = this.retrofit;
            this.impactApi = DoubleCheck.provider(new ImpactAlertApiProvider(impactRetrofit));
        }

        @Override
        public CrashManager getCrashManager() {
            // Returns the one cached CrashManagerImpl result on every call.
            return (CrashManager) this.crashManager.get();
        }

        /**
         * Builds a new scheduler on each call, with a fresh SecureRandom and the WorkManager
         * instance for this Context.
         */
        private DailyRefreshScheduler createMetricsReporter() {
            return new DailyRefreshScheduler(this.sessionStore, WorkManager.getInstance(this.context), SecureRandomProvider.instance.createSecureRandom());
        }

        private TriggerCoordinator createTriggerCoordinator() {
            return new TriggerCoordinator(createCrashRepository(), createCrashCoordinator());
        }

        private CrashSettingsImpl createCrashSettings() {
            // Each call builds a new CrashSettingsImpl with its own CrashRepository and
            // GpsSession, while the impact API, network client and database come from the cached
            // providers.
            return new CrashSettingsImpl(this.settings, createImpactUploader(), createCrashRepository(), new TimeProvider(), this.tripSource);
        }

        private ImpactUploaderImpl createImpactUploader() {
            return new ImpactUploaderImpl((ImpactAlertApi) this.impactApi.get(), this.sessionStore, UtilModuleProvider.create(), new NetworkErrorExtractor(), new DefaultRetryConfig());
        }

        private TripRecorder createTripRecorder() {
            return new TripRecorder(this.tripSource, createCrashRepository(), createEventReporter());
        }

        private RoadsideDao createRoadsideServiceDao() {
            // Every DAO create method has this shape: it resolves the cached database and asks a
            // static factory for the DAO, so all DAOs sit on one database.
            return CrashDaoFactory.provideCrashDao((CrashDatabase) this.database.get());
        }

        private RoadsideForCrashDao createCrashEventDao() {
            return CrashStorageDaoFactory.provideStorageDao((CrashDatabase) this.database.get());
        }

        private RoadsideRepositoryImpl createCrashCoordinator() {
            // Each call makes a new repository with three fresh DAOs over the shared database.
            return new RoadsideRepositoryImpl((RoadsideService) this.roadsideRepository.get(), createRoadsideServiceDao(), createCrashEventDao(), createSessionDao(), this.sessionStore, CoroutineDispatchersProvider.create());
        }

        private RoadsideManagerImpl createRoadsideManager() {
            // Worked count for one getRoadsideServiceManager call: createDiagnosticsHandler builds
            // a trigger coordinator and a settings sync, each calling createCrashRepository and
            // createCrashCoordinator. This line adds one more coordinator, giving three
            // RoadsideRepositoryImpl and two CrashRepository objects.
            return new RoadsideManagerImpl(createDiagnosticsHandler(), createCrashCoordinator());
        }

        private RoadsideServiceRequestDao createSessionDao() {
            return RoadsideServiceRequestDaoFactory.provideRoadsideDao((CrashDatabase) this.database.get());
        }

        private RoadsideServicesImpl createDiagnosticsHandler() {
            return new RoadsideServicesImpl(createTriggerCoordinator(), createSettingsSync());
        }

        private SettingsSyncImpl createSettingsSync() {
            return new SettingsSyncImpl(createCrashRepository(), createCrashCoordinator());
        }

        private WorkManager createWorkManager() {
            return WorkManager.getInstance(this.context);
        }

        private ConsentDao createConsentDao() {
            return ConsentDaoFactory.provideConsentDao((CrashDatabase) this.database.get());
        }

        private CrashRepository createCrashRepository() {
            // Each CrashRepository gets its own new GpsSession; nothing here shares one GpsSession
            // between repositories.
            return new CrashRepository(createGpsSession());
        }

        private PendingDao createPendingDao() {
            return PendingDaoFactory.providePendingDao((CrashDatabase) this.database.get());
        }

        private PolicyEngine createPolicyEngine() {
            // PolicyEngine pairs a fresh PendingDao with the cached driver settings store, and
            // createSensorHub builds one per call.
            return new PolicyEngine(createPendingDao(), (DriverSettingsStore) this.driverSettingsStore.get(), CoroutineDispatchersProvider.create());
        }

        private RoadsideRequestCleanerImpl createSensorHub() {
            return new RoadsideRequestCleanerImpl(createPolicyEngine(), this.sessionStore, new DefaultRetryConfig());
        }

        private SpeedMonitor createSpeedMonitor() {
            return new SpeedMonitor(createRoadsideDispatcher(), createCrashRepository(), this.sessionStore, ThreadProvider.create());
        }

        private GpsSession createGpsSession() {
            // The cached network client result is cast to CrashAssistApi, so the network client
            // factory must return that type or this cast throws ClassCastException.
            return new GpsSession((CrashAssistApi) this.networkClient.get(), createConsentDao(), createCrashEventDao(), this.sessionStore, CoroutineDispatchersProvider.create());
        }

        private TriageDao createTriageDao() {
            return TriageDaoFactory.provideTriageDao((CrashDatabase) this.database.get());
        }

        private EventReporter createEventReporter() {
            return new EventReporter(createUploader());
        }

        private Uploader createUploader() {
            // A new Uploader is built per call. createEventReporter, createEventTracker and
            // createTriageHandler each build their own, all over the cached driver settings store.
            return new Uploader(createTriageDao(), (DriverSettingsStore) this.driverSettingsStore.get(), this.sessionStore, CoroutineDispatchersProvider.create());
        }

        private EventTrackerImpl createEventTracker() {
            return new EventTrackerImpl(this.sessionStore, createUploader(), new DefaultRetryConfig());
        }

        private PendingCrashDao createPendingCrashDao() {
            return PendingCrashDaoFactory.providePendingCrashDao((CrashDatabase) this.database.get());
        }

        private RoadsideDispatcher createRoadsideDispatcher() {
            return new RoadsideDispatcher(createPendingCrashDao(), ThreadProvider.create());
        }

        private TriageHandler createTriageHandler() {
            return new TriageHandler(createUploader());
        }

        @Override
        public RefreshScheduler getRefreshScheduler() {
            // Unlike the cached getters, this getter and the others below that call a create
            // method return a new object graph each time.
            return createMetricsReporter();
        }

        @Override
        public RoadsideServiceManager getRoadsideServiceManager() {
            // The roadside manager is new per call and is combined with the host input by
            // RoadsideServiceFactory.
            return RoadsideServiceFactory.create(createRoadsideManager(), this.host);
        }

        @Override
        public CrashSettingsManager getCrashSettingsManager() {
            return (CrashSettingsManager) this.crashSettingsManager.get();
        }

        @Override
        public CrashSettings getCrashSettings() {
            return createCrashSettings();
        }

        @Override
        public CrashTriageManager getCrashTriageManager() {
            // The wrapper from TriageManagerFactory is built per call, but the triage service
            // inside it is the cached one.
            return TriageManagerFactory.create((CrashTriageManager) this.triageService.get(), this.host);
        }

        @Override
        public SensorConfig2 getTripRecorder() {
            return createTripRecorder();
        }

        @Override
        public EventTracker getEventTracker() {
            return createEventTracker();
        }

        @Override
        public RoadsideRequestCleaner getRoadsideRequestCleaner() {
            return createSensorHub();
        }

        @Override
        public RecordingConfiguration getRecordingConfiguration() {
            return createSpeedMonitor();
        }

        @Override
        public CrashDataCleaner getCrashDataCleaner() {
            return createTriageHandler();
        }

        @Override
        public UploadTask getUploadTask() {
            // Mixes the cached database and cached settings manager with a newly created
            // dispatchers provider on each call.
            return UploadTaskFactory.create(this.sessionStore, (CrashDatabase) this.database.get(), getCrashSettingsManager(), CoroutineDispatchersProvider.create());
        }
    }

    public static final class CrashComponentBuilderImpl implements CrashComponent.Builder {
        private CrashComponentBuilderImpl() {
        }

        @Override
        public CrashComponent build(CmtCrashConfiguration moduleConfig, IdProvider idProvider, TripSource tripSource, InstallIdRepository host, ApiLogger eventSink, CrashSettingsInput settings, Context context, OkHttpClient okHttpClient) {
            // getClass() on a null argument throws NullPointerException, so a missing input fails
            // here at build time instead of later, when a provider is first resolved.
            moduleConfig.getClass();
            idProvider.getClass();
            tripSource.getClass();
            host.getClass();
            eventSink.getClass();
            settings.getClass();
            context.getClass();
            okHttpClient.getClass();
            return new CrashComponentImpl(moduleConfig, idProvider, tripSource, host, eventSink, settings, context, okHttpClient);
        }
    }
}
