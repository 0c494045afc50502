/*
 * Acts as a many-purpose dependency factory: the int kind decides, in get, what is produced from
 * the value of one LazyProvider. Some kinds wrap that value in a new object on every call. Some
 * return it unchanged after a parameter check. Some pull an Android system service or framework
 * object out of a Context. The rest extract a component from a configuration or build a coroutine
 * scope or a Gson instance. The provider is either passed in or, with the kind-only constructor,
 * picked from a few static providers.
 */
package app.sensor;

import android.app.KeyguardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.location.LocationManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.LocationTuple;
import com.dratetec.mobilesdk.sensorengine.internal.processors.filterengine.LocationTupleSerializer;

import common.HashSupport;
import engine.EngineClient;
import engine.UploadConfiguration;
import helpers.HashUtil;
import inject.ComponentProvider;

import kotlin.Pair;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineExceptionHandler;

import provide.LazyProvider;
import scope.ScopeFactory;
import util.Checks;
import util.StaticProviders;

public final class ProviderFactory2 implements ComponentProvider {
    /**
     * Chooses the branch in get and, for the kind-only constructor, the default provider. It never
     * changes after construction.
     */
    public final int kind;
    /**
     * Queried once per get call. Its value is cast to the type the chosen branch expects, so a
     * mismatched kind and provider fails with ClassCastException.
     */
    public final LazyProvider provider;


    /**
     * Kind 21 uses StaticProviders.secondary, 27 uses StaticProviders.primary, 29 uses
     * Checks.fallbackProvider, and every other kind uses HashSupport.defaultProvider. Example: new
     * ProviderFactory2(29) has no case of its own in get, so it falls to the default branch and
     * expects an UploadQueue from the fallback provider.
     */
    public ProviderFactory2(final int kind) {
        this.kind = kind;
        if (kind != 21) {
            if (kind == 27) {
                this.provider = StaticProviders.primary;
            }
            else if (kind != 29) {
                this.provider = HashSupport.defaultProvider;
            } else {
                this.provider = Checks.fallbackProvider;
            }
        } else {
            this.provider = StaticProviders.secondary;
        }
    }

    /**
     * Used when the caller supplies the provider. The kind is not checked against it here, so a
     * mismatch surfaces only when get casts the value.
     */
    public ProviderFactory2(final LazyProvider provider, final int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        final int kind = this.kind;
        final LazyProvider lazyProvider = this.provider;
        // The kind chosen at construction decides which dependency is built.
        switch (kind) {
            // Any kind without its own case, including 29 and negative values, builds a new
            // UploadQueueWorker around an UploadQueue.
            default: {
                final UploadQueue uploadQueue = (UploadQueue) lazyProvider.get();
                return new UploadQueueWorker(uploadQueue);
            }
            // Cases 28, 27, 22, 19, 18, 14, 10, 6, 5, 4 and 1 likewise create a fresh wrapper on
            // every get call. A caller that needs one shared instance has to keep the first
            // result.
            case 28: {
                final SharedPreferences sharedPreferences = (SharedPreferences) lazyProvider.get();
                return new PreferenceEventStore(sharedPreferences);
            }
            case 27: {
                final DisplayStateConverter displayStateConverter = (DisplayStateConverter)lazyProvider.get();
                return new EventChannelFlow(displayStateConverter);
            }
            case 26: {
                // The PackageManager is taken from the provided Context and passed through
                // Checks.checkExpression before being returned.
                final Context context = (Context)lazyProvider.get();
                Checks.checkParameter(context, "context");
                final PackageManager packageManager = context.getPackageManager();
                Checks.checkExpression(packageManager, "context.packageManager");
                return packageManager;
            }
            case 25: {
                // Cases 25, 24, 21, 16, 13, 12 and 7 return the provided object itself, cast and
                // passed to Checks.checkParameter, without creating a new instance.
                final StateDataInserter stateDataInserter = (StateDataInserter)lazyProvider.get();
                Checks.checkParameter(stateDataInserter, "impl");
                return stateDataInserter;
            }
            case 24: {
                final DailyHeartbeatScheduler dailyHeartbeatScheduler = (DailyHeartbeatScheduler)lazyProvider.get();
                Checks.checkParameter(dailyHeartbeatScheduler, "dailyHeartbeatSchedulerImpl");
                return dailyHeartbeatScheduler;
            }
            case 23: {
                final Context context2 = (Context)lazyProvider.get();
                Checks.checkParameter(context2, "context");
                // getSystemService can return null. In that case the failure is logged to
                // Telemetry under the ScopeFactory tag with the service name, and the same
                // IllegalStateException is then thrown, so this case never returns null.
                final LocationManager locationManager = (LocationManager)context2.getSystemService("location");
                if (locationManager != null) {
                    return locationManager;
                }
                final IllegalStateException ex = new IllegalStateException("Attempted to pull system service location and received null");
                Telemetry.INSTANCE.logError(ScopeFactory.class.getSimpleName(), "Could not get system service", kotlin.collections.MapsKt.mapOf(new Pair("service", "location")), ex);
                throw ex;
            }
            case 22: {
                return new ReceiverRegistrar((Context)lazyProvider.get());
            }
            case 21: {
                final StateTransitionHub stateTransitionHub = (StateTransitionHub)lazyProvider.get();
                Checks.checkParameter(stateTransitionHub, "stateChangerImpl");
                return stateTransitionHub;
            }
            case 20: {
                final FlowProvider dispatcherProvider = (FlowProvider)lazyProvider.get();
                Checks.checkParameter(dispatcherProvider, "dispatcherProvider");
                // The context from getLocationFlow is combined with a new job from
                // ScopeFactory.newJob and a ScopeExceptionHandler, and createScope builds a scope
                // from the result. Each call gets its own new job. If the first context already
                // holds a Job, the new one replaces it, because plus keeps the right-hand element
                // for a shared key.
                final CoroutineContext coroutineContext = dispatcherProvider.getLocationFlow().plus(ScopeFactory.newJob());
                return ScopeFactory.createScope(coroutineContext.plus(new ScopeExceptionHandler(CoroutineExceptionHandler.Key)));
            }
            case 19: {
                final SensorSession sensorSession = (SensorSession)lazyProvider.get();
                return new CurrentStateNameProvider(sensorSession);
            }
            case 18: {
                final SensorManager sensorManager = (SensorManager)lazyProvider.get();
                return new SensorAvailability(sensorManager);
            }
            case 17: {
                final Context context3 = (Context)lazyProvider.get();
                Checks.checkParameter(context3, "context");
                // LocalBroadcastManager.getInstance hands back one instance per application, so
                // repeated calls yield the same manager.
                final LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context3);
                Checks.checkExpression(broadcastManager, "getInstance(context)");
                return broadcastManager;
            }
            case 16: {
                final LocationModeChecker locationModeChecker = (LocationModeChecker)lazyProvider.get();
                Checks.checkParameter(locationModeChecker, "defaultSettingsUtil");
                return locationModeChecker;
            }
            case 15: {
                final Context context4 = (Context)lazyProvider.get();
                Checks.checkParameter(context4, "context");
                // Same null handling as the location case, with keyguard as the service name.
                final KeyguardManager keyguardManager = (KeyguardManager)context4.getSystemService("keyguard");
                if (keyguardManager != null) {
                    return keyguardManager;
                }
                final IllegalStateException ex = new IllegalStateException("Attempted to pull system service keyguard and received null");
                Telemetry.INSTANCE.logError(ScopeFactory.class.getSimpleName(), "Could not get system service", kotlin.collections.MapsKt.mapOf(new Pair("service", "keyguard")), ex);
                throw ex;
            }
            case 14: {
                final StateSource stateSource = (StateSource)lazyProvider.get();
                return new BatchLogCompressor(stateSource);
            }
            case 13: {
                final InstallIdProvider installIdProvider = (InstallIdProvider)lazyProvider.get();
                Checks.checkParameter(installIdProvider, "impl");
                return installIdProvider;
            }
            case 12: {
                final PipelineRunner pipelineRunner = (PipelineRunner)lazyProvider.get();
                Checks.checkParameter(pipelineRunner, "pipelineAssemblyImpl");
                return pipelineRunner;
            }
            case 11: {
                final Context context5 = (Context)lazyProvider.get();
                Checks.checkParameter(context5, "context");
                // The GeofencingClient is obtained from LocationServices for the provided context
                // on each call.
                return com.google.android.gms.location.LocationServices.getGeofencingClient(context5);
            }
            case 10: {
                final EngineClient engineClient = (EngineClient)lazyProvider.get();
                return new EngineClientAdapter(engineClient);
            }
            case 9: {
                final EngineComponents engineComponents = (EngineComponents)lazyProvider.get();
                Checks.checkParameter(engineComponents, "sensorDataSources");
                // Cases 9 and 8 each pull one component out of EngineComponents and pass it to
                // HashUtil.requireProvided before returning it.
                final FlowFactory flowFactory = engineComponents.flowFactory();
                HashUtil.requireProvided(flowFactory);
                return flowFactory;
            }
            case 8: {
                final EngineComponents engineComponents2 = (EngineComponents)lazyProvider.get();
                Checks.checkParameter(engineComponents2, "sensorDataSources");
                final DataFlowSource dataFlowSource = engineComponents2.dataFlowSource();
                HashUtil.requireProvided(dataFlowSource);
                return dataFlowSource;
            }
            case 7: {
                final ConfigTupleProvider configTupleProvider = (ConfigTupleProvider)lazyProvider.get();
                Checks.checkParameter(configTupleProvider, "configTupleProviderImpl");
                return configTupleProvider;
            }
            case 6: {
                final SensorEventCreator sensorEventFactory = (SensorEventCreator)lazyProvider.get();
                return new SensorEventSource(sensorEventFactory);
            }
            case 5: {
                final CoroutineScope coroutineScope = (CoroutineScope)lazyProvider.get();
                return new ScopeRunner(coroutineScope);
            }
            case 4: {
                final StickyIntentFetcher batteryStatus = (StickyIntentFetcher)lazyProvider.get();
                return new BatteryInfoImpl(batteryStatus);
            }
            case 3: {
                final Context context6 = (Context)lazyProvider.get();
                Checks.checkParameter(context6, "context");
                // The ContentResolver is read from the context and checked the same way as the
                // PackageManager in case 26.
                final ContentResolver contentResolver = context6.getContentResolver();
                Checks.checkExpression(contentResolver, "context.contentResolver");
                return contentResolver;
            }
            case 2: {
                final LocationTupleSerializer serializer = (LocationTupleSerializer)lazyProvider.get();
                Checks.checkParameter(serializer, "locationTupleSerializer");
                // Each call builds a new Gson in which LocationTuple values are handled by the
                // provided LocationTupleSerializer. Other types keep Gson's default handling.
                final com.google.gson.GsonBuilder gsonBuilder = new com.google.gson.GsonBuilder();
                gsonBuilder.registerTypeAdapter(LocationTuple.class, serializer);
                return gsonBuilder.create();
            }
            case 1: {
                final androidx.work.WorkManager work = (androidx.work.WorkManager)lazyProvider.get();
                return new WorkScheduler(work);
            }
            case 0: {
                final InternalEngineConfiguration internalEngineConfiguration = (InternalEngineConfiguration)lazyProvider.get();
                Checks.checkParameter(internalEngineConfiguration, "internalEngineConfiguration");
                // Only the upload section of the engine configuration is returned, after
                // HashUtil.requireProvided.
                final UploadConfiguration sensorEngineUploadConfiguration = internalEngineConfiguration.sensorEngineUploadConfiguration;
                HashUtil.requireProvided(sensorEngineUploadConfiguration);
                return sensorEngineUploadConfiguration;
            }
        }
    }
}
