/*
 * Dependency-injection factory over three lazy providers: get switches on the integer id and
 * builds the matching component from the three provider values, which most cases read first, then
 * second, then third. Cases 0 and 14 instead choose one provider by engine mode, case 4 wraps the
 * first provider in a caching handle, and case 15 builds a Retrofit instance. The constructors
 * fill the three slots in different ways: some ids get a fixed mapper or retry policy, and the
 * two-provider constructors fix ids 26 and 13 with a default third provider. Any id outside 0 to
 * 28 falls into the default branch.
 */
package app.sensor;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.WindowManager;

import app.constants.RetryDefaults;
import retrofit2.converter.gson.GsonConverterFactory;
import app.di.CachingProvider;
import app.di.ComponentProvider;
import app.di.ProviderHolder;
import app.sensor.DeviceInfo;
import app.engine.EngineCredentials;
import app.engine.EngineSettings;
import app.sensor.HeartbeatApi;
import app.engine.OneCmtEngineMode;
import engine.SensorEngineMode;
import app.inject.LazyProvider;
import app.lazyinject.LazyHandle;
import app.processinfo.ProcessDefaults;
import app.runtime.KotlinChecks;
import app.timing.TimeDefaults;

import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase;

import java.util.List;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

public final class SwitchingProvider implements ComponentProvider {
    public final int id;
    public final LazyProvider firstProvider;
    public final LazyProvider secondProvider;
    public final LazyProvider thirdProvider;

    /**
     * Two-provider constructor: for every id except 10, the second slot holds a lambda returning
     * SensorEventMapper.INSTANCE and lastProvider fills the third slot; ids 2, 3 and 24 are set up
     * the same way as the rest.
     */
    public SwitchingProvider(LazyProvider firstProvider, LazyProvider lastProvider, int id) {
        this.id = id;
        // A lambda provider, so each get returns the same singleton.
        LazyProvider defaultSecond = () -> SensorEventMapper.INSTANCE;
        if (id != 2) {
            if (id != 3) {
                if (id != 10) {
                    if (id != 24) {
                        this.firstProvider = firstProvider;
                        secondProvider = defaultSecond;
                        thirdProvider = lastProvider;
                        return;
                    }
                    // Example: new SwitchingProvider(factory, clock, 24) gives the slots factory,
                    // mapper and clock, which case 24 reads as FlowFactory, SensorHub and
                    // ClockSource, so the mapper singleton becomes its SensorHub.
                    this.firstProvider = firstProvider;
                    secondProvider = defaultSecond;
                    thirdProvider = lastProvider;
                    return;
                }
                // For id 10 the given provider fills the second slot and the third one is a fixed default.
                ConstantProvider retryPolicy = RetryDefaults.RETRY_POLICY_PROVIDER;
                // Example: with id 10, get reads the queue from the first slot, the network
                // monitor from the given provider and the RetryDefaults policy from the third
                // slot, matching the casts in case 10.
                this.firstProvider = firstProvider;
                secondProvider = lastProvider;
                thirdProvider = retryPolicy;
                return;
            }
            this.firstProvider = firstProvider;
            secondProvider = defaultSecond;
            thirdProvider = lastProvider;
            return;
        }
        this.firstProvider = firstProvider;
        secondProvider = defaultSecond;
        thirdProvider = lastProvider;
    }

    /**
     * Full constructor: the caller places all three providers and must match the casts of the
     * chosen case.
     */
    public SwitchingProvider(LazyProvider firstProvider, LazyProvider secondProvider, LazyProvider thirdProvider, int id) {
        this.id = id;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    /**
     * Fixed to id 26: the first two slots come from the caller and the third is the shared
     * process-info reader from ProcessDefaults.
     */
    public SwitchingProvider(ProviderHolder providerHolder, ActivityManagerProvider activityManagerProvider) {
        this.id = 26;
        ConstantProvider processInfoReader = ProcessDefaults.PROCESS_INFO_READER_PROVIDER;
        this.firstProvider = providerHolder;
        this.secondProvider = activityManagerProvider;
        this.thirdProvider = processInfoReader;
    }

    /**
     * Fixed to id 13: the third slot is the shared TimeDefaults provider, which case 13 reads as a
     * TimeSource.
     */
    public SwitchingProvider(ProviderHolder providerHolder, LazyProvider lazyProvider) {
        this.id = 13;
        PlaceholderProvider timeSource = TimeDefaults.TIME_SOURCE_PROVIDER;
        this.firstProvider = providerHolder;
        this.secondProvider = lazyProvider;
        this.thirdProvider = timeSource;
    }

    @Override
    public final Object get() {
        // Nothing is cached, so each call reads the providers again and most cases construct a new
        // object.
        int id = this.id;
        LazyProvider third = thirdProvider;
        LazyProvider second = secondProvider;
        LazyProvider first = firstProvider;
        // Only the casts tie each case to its wiring, so a provider of the wrong type fails with
        // ClassCastException when get runs, not at construction.
        switch (id) {
            case 0:
                {
                    // The mode comes from the first provider, while the second and third are only
                    // checked as providers and not read yet.
                    SensorEngineMode mode = (SensorEngineMode) first.get();
                    KotlinChecks.checkNotNullParameter(mode, "sensorEngineMode");
                    KotlinChecks.checkNotNullParameter(second, "trueMotionEngine");
                    KotlinChecks.checkNotNullParameter(third, "oneCmtInternalEngine");
                    // Only the one-CMT mode is handled; any other mode fails.
                    if (!(mode instanceof OneCmtEngineMode)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    // For the accepted mode the third provider's value is returned and the second
                    // is never read; a null value fails with the given message before the cast.
                    Object engine = third.get();
                    KotlinChecks.checkNotNullExpressionValue(engine, "oneCmtInternalEngine.get()");
                    return (SensorEngine) engine;
                }
            case 1:
                {
                    // Cases 1, 2, 3 and 24 take the same three inputs and differ only in the
                    // source type they build.
                    FlowFactory flowFactory = (FlowFactory) first.get();
                    SensorHub sensorHub = (SensorHub) second.get();
                    ClockSource clock = (ClockSource) third.get();
                    return new RawSensorSource(flowFactory, sensorHub, clock);
                }
            case 2:
                {
                    FlowFactory flowFactory = (FlowFactory) first.get();
                    SensorHub sensorHub = (SensorHub) second.get();
                    ClockSource clock = (ClockSource) third.get();
                    return new FilteredSensorSource(flowFactory, sensorHub, clock);
                }
            case 3:
                {
                    FlowFactory flowFactory = (FlowFactory) first.get();
                    SensorHub sensorHub = (SensorHub) second.get();
                    ClockSource clock = (ClockSource) third.get();
                    return new CalibratedSensorSource(flowFactory, sensorHub, clock);
                }
            case 4:
                {
                    Object unset = CachingProvider.UNSET;
                    // The first provider is passed on as a LazyHandle, reused if it already is one
                    // and otherwise wrapped in a CachingProvider, so it is not resolved here;
                    // requireNonNull fails at once on a null provider.
                    LazyHandle lazy = first instanceof LazyHandle ? (LazyHandle) first : new CachingProvider(Objects.requireNonNull(first));
                    HeartbeatApi heartbeatApi = (HeartbeatApi) second.get();
                    com.google.gson.Gson gson = (com.google.gson.Gson) third.get();
                    return new HeartbeatSender(lazy, heartbeatApi, gson);
                }
            case 5:
                {
                    TripStore tripStore = (TripStore) first.get();
                    ClockSource clock = (ClockSource) second.get();
                    EngineSettings settings = (EngineSettings) third.get();
                    return new TripRecorder(tripStore, clock, settings);
                }
            case 6:
                {
                    TrackingState trackingState = (TrackingState) first.get();
                    // Cases 6 and 12 both take the location source from the second slot and a
                    // clock from the third.
                    LocationManagerWrapper locationSource = (LocationManagerWrapper) second.get();
                    ClockSource clock = (ClockSource) third.get();
                    return new LocationTracker(trackingState, locationSource, clock);
                }
            case 7:
                {
                    SessionStore sessionStore = (SessionStore) first.get();
                    EventLogger logger = (EventLogger) second.get();
                    RecordingController controller = (RecordingController) third.get();
                    return new SessionManager(sessionStore, logger, controller);
                }
            case 8:
                {
                    FlowCombiner flowCombiner = (FlowCombiner) first.get();
                    WindowManager windowManager = (WindowManager) second.get();
                    kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) third.get();
                    return new DisplayStateMonitor(flowCombiner, windowManager, scope);
                }
            case 9:
                {
                    // Cases 9, 16 and 18 all take a SensorRepository, from the first, third and
                    // second slot respectively.
                    SensorRepository repository = (SensorRepository) first.get();
                    TripTimer timer = (TripTimer) second.get();
                    FlowProvider dispatchers = (FlowProvider) third.get();
                    return new TripCoordinator(repository, timer, dispatchers);
                }
            case 10:
                {
                    UploadQueue queue = (UploadQueue) first.get();
                    NetworkMonitor networkMonitor = (NetworkMonitor) second.get();
                    // With the two-provider constructor, this value is the RetryDefaults policy.
                    RetryPolicy retryPolicy = (RetryPolicy) third.get();
                    return new UploadScheduler(queue, networkMonitor, retryPolicy);
                }
            case 11:
                {
                    EngineCredentials credentials = (EngineCredentials) first.get();
                    DeviceInfo deviceInfo = (DeviceInfo) second.get();
                    InternalEngineConfiguration config = (InternalEngineConfiguration) third.get();
                    return new ApiRequestFactory(credentials, deviceInfo, config);
                }
            case 12:
                {
                    LocationSettings settings = (LocationSettings) first.get();
                    LocationManagerWrapper locationSource = (LocationManagerWrapper) second.get();
                    ClockSource clock = (ClockSource) third.get();
                    return new LocationSampler(settings, locationSource, clock);
                }
            case 13:
                {
                    EngineSettings settings = (EngineSettings) first.get();
                    FlowProvider dispatchers = (FlowProvider) second.get();
                    // With the id-13 constructor, this value comes from the TimeDefaults
                    // placeholder.
                    TimeSource timeSource = (TimeSource) third.get();
                    return new EngineStateMonitor(settings, dispatchers, timeSource);
                }
            case 14:
                {
                    SensorEngineMode mode = (SensorEngineMode) first.get();
                    KotlinChecks.checkNotNullParameter(mode, "sensorEngineMode");
                    KotlinChecks.checkNotNullParameter(second, "cmtUploader");
                    KotlinChecks.checkNotNullParameter(third, "truemotionUploader");
                    // Same mode rule as case 0, but here the second provider supplies the result
                    // and the third is not read.
                    if (!(mode instanceof OneCmtEngineMode)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    Object uploader = second.get();
                    KotlinChecks.checkNotNullExpressionValue(uploader, "cmtUploader.get()");
                    return (TripUploader) uploader;
                }
            case 15:
                {
                    // All three values are fetched before any null check, so a provider returning
                    // null fails at the check that names that value, not inside Retrofit.
                    okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) first.get();
                    InternalEngineConfiguration config = (InternalEngineConfiguration) second.get();
                    GsonConverterFactory converterFactory = (GsonConverterFactory) third.get();
                    KotlinChecks.checkNotNullParameter(client, "okHttpClient");
                    KotlinChecks.checkNotNullParameter(config, "config");
                    KotlinChecks.checkNotNullParameter(converterFactory, "gsonConverterFactory");
                    // A new builder is used on each call, so repeated get calls return separate
                    // Retrofit instances.
                    retrofit2.Retrofit.Builder builder = new retrofit2.Retrofit.Builder();
                    builder.client(client);
                    // Example: a URL ending in "api" gets a slash appended, one already ending in
                    // "/" is kept as it is, and an empty string fails the length test and becomes
                    // "/".
                    String baseUrl = config.baseUrl;
                    KotlinChecks.checkNotNullParameter(baseUrl, "<this>");
                    // The base URL must end with a slash.
                    builder.baseUrl(baseUrl.length() <= 0 || !KotlinChecks.charEquals(baseUrl.charAt(kotlin.text.StringsKt.getLastIndex(baseUrl)), '/', false) ? baseUrl.concat("/")
                            : baseUrl);
                    builder.addConverterFactory(converterFactory);
                    return builder.build();
                }
            case 16:
                {
                    ActivityDetector detector = (ActivityDetector) first.get();
                    EventLogger logger = (EventLogger) second.get();
                    SensorRepository repository = (SensorRepository) third.get();
                    return new ActivityTracker(detector, logger, repository);
                }
            case 17:
                {
                    Context context = (Context) first.get();
                    HandlerProvider handlerProvider = (HandlerProvider) second.get();
                    com.google.android.gms.location.ActivityRecognitionClient activityClient = (com.google.android.gms.location.ActivityRecognitionClient) third.get();
                    return new GoogleActivityRecognition(context, handlerProvider, activityClient);
                }
            case 18:
                {
                    kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) first.get();
                    SensorRepository repository = (SensorRepository) second.get();
                    SensorFlowSource2 flowSource = (SensorFlowSource2) third.get();
                    return new SensorPipeline(scope, repository, flowSource);
                }
            case 19:
                {
                    FlowQueries flowQueries = (FlowQueries) first.get();
                    DeviceInfo appState = (DeviceInfo) second.get();
                    TagFileUploader permissionWatcher = (TagFileUploader) third.get();
                    return new PermissionAwareSensorSource(flowQueries, appState, permissionWatcher);
                }
            case 20:
                {
                    Context context = (Context) first.get();
                    PackageManager packageManager = (PackageManager) second.get();
                    AppStateProvider appState = (AppStateProvider) third.get();
                    return new AppInfoProvider(context, packageManager, appState);
                }
            case 21:
                {
                    BatteryMonitor batteryMonitor = (BatteryMonitor) first.get();
                    ClockSource clock = (ClockSource) second.get();
                    EventLogger logger = (EventLogger) third.get();
                    return new BatteryStateSource(batteryMonitor, clock, logger);
                }
            case 22:
                {
                    StorageConfig storageConfig = (StorageConfig) first.get();
                    RecordDao recordDao = (RecordDao) second.get();
                    SensorEngineDatabase database = (SensorEngineDatabase) third.get();
                    return new RecordRepository(storageConfig, recordDao, database);
                }
            case 23:
                {
                    StateStore stateStore = (StateStore) first.get();
                    StateProvider stateProvider = (StateProvider) second.get();
                    kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) third.get();
                    return new StateSynchronizer(stateStore, stateProvider, scope);
                }
            case 24:
                {
                    FlowFactory flowFactory = (FlowFactory) first.get();
                    SensorHub sensorHub = (SensorHub) second.get();
                    ClockSource clock = (ClockSource) third.get();
                    return new SampledSensorSource(flowFactory, sensorHub, clock);
                }
            case 25:
                {
                    ScheduleStore scheduleStore = (ScheduleStore) first.get();
                    AlarmScheduler alarmScheduler = (AlarmScheduler) second.get();
                    WakeLockManager wakeLockManager = (WakeLockManager) third.get();
                    return new ScheduledWakeup(scheduleStore, alarmScheduler, wakeLockManager);
                }
            case 26:
                {
                    Context context = (Context) first.get();
                    ActivityManager activityManager = (ActivityManager) second.get();
                    // With the id-26 constructor, this reader is the ProcessDefaults one.
                    ProcessInfoReader processInfoReader = (ProcessInfoReader) third.get();
                    return new ProcessExitDetailProviderImpl(context, activityManager, processInfoReader);
                }
            case 27:
                {
                    TripDetector tripDetector = (TripDetector) first.get();
                    MotionClassifier classifier = (MotionClassifier) second.get();
                    MotionConfig motionConfig = (MotionConfig) third.get();
                    return new DriveDetector(tripDetector, classifier, motionConfig);
                }
            case 28:
                {
                    RecordingSession session = (RecordingSession) first.get();
                    RecordingWriter writer = (RecordingWriter) second.get();
                    RecordingReader reader = (RecordingReader) third.get();
                    return new RecordingManager(session, writer, reader);
                }
            default:
                {
                    // Any id outside 0 to 28, including negative ones, builds a BatteryReporter
                    // from a clock, a logger and battery info.
                    ClockSource clock = (ClockSource) first.get();
                    EventLogger logger = (EventLogger) second.get();
                    BatteryInfo batteryInfo = (BatteryInfo) third.get();
                    return new BatteryReporter(clock, logger, batteryInfo);
                }
        }
    }
}
