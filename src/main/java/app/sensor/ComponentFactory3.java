/*
 * Builds or selects one component per get() call from two instance sources, with the kind fixed at
 * construction choosing which objects to fetch, how to cast them and what to return. Most kinds
 * construct a new object from the two fetched values. Kind 18 instead returns one source's own
 * result depending on API level, and kind 15 hands over its first source unfetched. The
 * constructors differ only in how the sources are chosen. Values without a case, 29 and above or
 * negative, fall to the default branch that joins two DataSink instances.
 */
package app.sensor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import inject.InstanceHolder;
import app.sensor.ValueProvider;
import kotlinx.coroutines.CoroutineScope;
import modules.ProviderRegistry;
import provider.InstanceSource;
import retry.Backoff;
import standby.StandbyBucketProviders;

public final class ComponentFactory3 implements inject.ComponentProvider {
    /**
     * Decides the branch in get() and, for the two-argument constructor, which preset fills the
     * second source; being final, one factory always yields the same kind.
     */
    public final int kind;
    public final InstanceSource firstProvider;
    public final InstanceSource secondProvider;

    public ComponentFactory3(InstanceSource firstProvider, int kind) {
        this.kind = kind;
        // Presets for the second source: kind 18 gets the below-API-28 standby bucket provider,
        // kind 22 the registry's retry configuration provider, and every other kind the registry
        // scope provider. For example, kind 22 then builds a RetryingClient from the given
        // ApiClient source and that retry preset.
        if (kind != 18) {
            if (kind != 22) {
                SingletonProvider scopeProvider = ProviderRegistry.scopeProvider;
                this.firstProvider = firstProvider;
                secondProvider = scopeProvider;
                return;
            }
            RetryConfigurationProvider retryProvider = ProviderRegistry.retryConfigurationProvider;
            this.firstProvider = firstProvider;
            secondProvider = retryProvider;
            return;
        }
        SingletonProvider bucketProvider = StandbyBucketProviders.belowApi28Provider;
        this.firstProvider = firstProvider;
        secondProvider = bucketProvider;
    }

    /**
     * Takes both sources as given, so the caller must order them the way the chosen case reads
     * them.
     */
    public ComponentFactory3(InstanceSource firstProvider, InstanceSource secondProvider, int kind) {
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    /**
     * Always kind 2: get() then fetches the CoroutineScope from the registry scope provider and
     * the SdkComponent from the given holder.
     */
    public ComponentFactory3(InstanceHolder secondProvider) {
        kind = 2;
        firstProvider = ProviderRegistry.scopeProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        InstanceSource second = secondProvider;
        InstanceSource first = this.firstProvider;
        // Each case reads first, then second, and casts to the types that kind expects; a source
        // yielding another type fails with ClassCastException at the cast, not when this factory
        // is constructed.
        switch (kind) {
            case 0:
                {
                    WorkConfig workConfig = (WorkConfig) first.get();
                    androidx.work.WorkManager workManager = (androidx.work.WorkManager) second.get();
                    return new WorkRunner(workConfig, workManager);
                }
            case 1:
                {
                    ExitExecutor exitExecutor = (ExitExecutor) first.get();
                    CoroutineScope scope = (CoroutineScope) second.get();
                    return new ExitHandler(exitExecutor, scope);
                }
            case 2:
                {
                    // The scope comes from the first slot here, which is where the single-source
                    // constructor puts the registry scope provider.
                    CoroutineScope scope = (CoroutineScope) first.get();
                    sdk.SdkComponent component = (sdk.SdkComponent) second.get();
                    return new ScopedComponent(scope, component);
                }
            case 3:
                {
                    DeviceInfo deviceInfo = (DeviceInfo) first.get();
                    PermissionChecker permissionChecker = (PermissionChecker) second.get();
                    return new DevicePermissionState(deviceInfo, permissionChecker);
                }
            case 4:
                {
                    // Same two types as kind 3 but in the opposite order: here the first source
                    // must yield the PermissionChecker and the second the DeviceInfo.
                    PermissionChecker permissionChecker = (PermissionChecker) first.get();
                    DeviceInfo buildMaster = (DeviceInfo) second.get();
                    int index = BackoffSettings.index;
                    return new PermissionMonitor(permissionChecker, buildMaster, Backoff.create(BackoffSettings.checkerInterval, 1.0, 0L, 12));
                }
            case 5:
                {
                    CoroutineScope scope = (CoroutineScope) first.get();
                    TaskBridge taskBridge = (TaskBridge) second.get();
                    return new ScopedTask(scope, taskBridge);
                }
            case 6:
                {
                    StateStore stateStore = (StateStore) first.get();
                    StateObserver stateObserver = (StateObserver) second.get();
                    return new StateSync(stateStore, stateObserver);
                }
            case 7:
                {
                    sdk.PermissionsManager permissionsManager = (sdk.PermissionsManager) first.get();
                    PermissionChecker permissionChecker = (PermissionChecker) second.get();
                    int index = BackoffSettings.index;
                    return new PermissionRequester(permissionsManager, permissionChecker, Backoff.create(BackoffSettings.permissionsInterval, 2.0, BackoffSettings.permissionsDelay, 8));
                }
            case 8:
                {
                    ConnectivityManager connectivityManager = (ConnectivityManager) first.get();
                    TelephonyManager telephonyManager = (TelephonyManager) second.get();
                    return new NetworkInfoSource(connectivityManager, telephonyManager);
                }
            case 9:
                {
                    ModeSource modeSource = (ModeSource) first.get();
                    TripSource tripSource = (TripSource) second.get();
                    return new ModeTracker(modeSource, tripSource);
                }
            case 10:
                {
                    AppStateSource appStateSource = (AppStateSource) first.get();
                    ConfigFlags configFlags = (ConfigFlags) second.get();
                    return new AppStateReporter(appStateSource, configFlags);
                }
            case 11:
                {
                    WindowedFlowProvider flowProvider = (WindowedFlowProvider) first.get();
                    TimeSource timeSource = (TimeSource) second.get();
                    return new WindowedTimeFlow(flowProvider, timeSource);
                }
            case 12:
                {
                    PermissionChecker permissionChecker = (PermissionChecker) first.get();
                    StatusSource statusSource = (StatusSource) second.get();
                    return new PermissionStatusReporter(permissionChecker, statusSource);
                }
            case 13:
                {
                    // Read in observer-then-store order, the reverse of kind 6, and swapped back
                    // into store-then-observer order for the StateMonitor constructor.
                    StateObserver stateObserver = (StateObserver) first.get();
                    StateStore stateStore = (StateStore) second.get();
                    return new StateMonitor(stateStore, stateObserver);
                }
            case 14:
                {
                    FlagSource firstFlags = (FlagSource) first.get();
                    FlagSource secondFlags = (FlagSource) second.get();
                    return new CombinedFlags(firstFlags, secondFlags);
                }
            case 15:
                {
                    // Only the second source is fetched; the first is passed on as a source, so
                    // nothing is built from it here and LazyDispatcherComponent decides when to
                    // call its get().
                    FlowProvider dispatcherProvider = (FlowProvider) second.get();
                    return new LazyDispatcherComponent(first, dispatcherProvider);
                }
            case 16:
                {
                    ClockSource clockSource = (ClockSource) first.get();
                    TimeSource timeSource = (TimeSource) second.get();
                    return new ClockSync(clockSource, timeSource);
                }
            case 17:
                {
                    AppStateSource appStateSource = (AppStateSource) first.get();
                    sdk.SdkListener listener = (sdk.SdkListener) second.get();
                    return new AppStateListener(appStateSource, listener);
                }
            case 18:
                {
                    // the first provider serves API 28 and above, the second one older versions
                    Object bucketProvider;
                    // Only one source is read per call, so the below-28 preset set by the
                    // two-argument constructor is read only on devices older than API 28.
                    if (Build.VERSION.SDK_INT >= 28) {
                        bucketProvider = first.get();
                    } else {
                        bucketProvider = second.get();
                    }
                    // Unlike the other cases, no wrapper is built; the fetched provider itself is
                    // returned after the cast.
                    return (StandbyBucketProvider) bucketProvider;
                }
            case 19:
                {
                    PackageManager packageManager = (PackageManager) first.get();
                    SdkVersionProvider sdkVersionProvider = (SdkVersionProvider) second.get();
                    return new PackageInfoSource(packageManager, sdkVersionProvider);
                }
            case 20:
                {
                    UploadQueue uploadQueue = (UploadQueue) first.get();
                    ConnectionDetector connectionDetector = (ConnectionDetector) second.get();
                    return new UploadScheduler(uploadQueue, connectionDetector);
                }
            case 21:
                {
                    LocationSource locationSource = (LocationSource) first.get();
                    PermissionChecker permissionChecker = (PermissionChecker) second.get();
                    return new LocationPermissionGate(locationSource, permissionChecker);
                }
            case 22:
                {
                    // With the two-argument constructor, this retry configuration comes from the
                    // registry preset chosen for kind 22.
                    ApiClient delegate = (ApiClient) first.get();
                    RetryConfiguration retryConfiguration = (RetryConfiguration) second.get();
                    return new RetryingClient(delegate, retryConfiguration);
                }
            case 23:
                {
                    SensorSource sensorSource = (SensorSource) first.get();
                    TimeSource timeSource = (TimeSource) second.get();
                    return new TimedSensorSource(sensorSource, timeSource);
                }
            case 24:
                {
                    Context context = (Context) first.get();
                    FlowProvider dispatcherProvider = (FlowProvider) second.get();
                    // Kinds 24 and 28 read the same source types and build the same FileStore
                    // class; only the name argument differs.
                    return new FileStore(context, "fil", dispatcherProvider);
                }
            case 25:
                {
                    LogWriter logWriter = (LogWriter) first.get();
                    FlowProvider dispatcherProvider = (FlowProvider) second.get();
                    return new AsyncLogWriter(logWriter, dispatcherProvider);
                }
            case 26:
                {
                    Uploader delegate = (Uploader) first.get();
                    FlowProvider dispatcherProvider = (FlowProvider) second.get();
                    return new DispatchingUploader(delegate, dispatcherProvider);
                }
            case 27:
                {
                    NetworkInfoSource networkInfoSource = (NetworkInfoSource) first.get();
                    PermissionChecker permissionChecker = (PermissionChecker) second.get();
                    return new NetworkStatusSource(networkInfoSource, permissionChecker);
                }
            case 28:
                {
                    Context context = (Context) first.get();
                    FlowProvider dispatcherProvider = (FlowProvider) second.get();
                    return new FileStore(context, "uploads", dispatcherProvider);
                }
            default:
                {
                    // Every kind without its own case lands here, for example 29 or -1, and must
                    // therefore supply two DataSink sources.
                    DataSink firstSink = (DataSink) first.get();
                    DataSink secondSink = (DataSink) second.get();
                    return new CompositeSink(firstSink, secondSink);
                }
        }
    }
}
