/*
 * Dependency-injection factory keyed by an integer id: each call to get builds the object for that
 * id from the values of two lazy providers. Most cases read the first provider and then the second
 * and pass both values to a constructor. Case 6 reads only one provider, chosen by platform
 * version, and returns its value. Case 9 passes the first provider on unread. Any id not listed
 * falls into the default branch. The one-argument constructor fixes the id to 6 and pairs the
 * given provider with a shared unavailable placeholder.
 */
package app.sensor;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.di.ComponentProvider;
import engine.IdProvider;
import app.inject.LazyProvider;
import app.runtime.KotlinChecks;
import app.util.HashUtil;

public final class SecondSwitchingProvider implements ComponentProvider {
    public final int id;
    public final LazyProvider firstProvider;
    public final LazyProvider secondProvider;

    /**
     * General constructor: id selects the case in get, and the two providers must be given in the
     * order that case casts them.
     */
    public SecondSwitchingProvider(LazyProvider firstProvider, LazyProvider secondProvider, int id) {
        this.id = id;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    /**
     * Fixed to id 6: the given implementation serves newer platforms and the placeholder from
     * HashUtil serves older ones.
     */
    public SecondSwitchingProvider(LazyProvider dummyImpl) {
        this.id = 6;
        PlaceholderProvider unavailablePlaceholder = HashUtil.UNAVAILABLE_EXIT_DETAIL_PROVIDER;
        this.firstProvider = dummyImpl;
        this.secondProvider = unavailablePlaceholder;
    }

    @Override
    public final Object get() {
        // Nothing is cached, so each call builds again from the provider values; in case 6 the
        // chosen provider's value itself is returned.
        int id = this.id;
        LazyProvider second = this.secondProvider;
        LazyProvider first = this.firstProvider;
        switch (id) {
            case 0:
                {
                    // Each cast relies on the wiring order, so a provider of another type fails
                    // with ClassCastException when get runs, not at construction.
                    androidx.work.WorkManager zVar = (androidx.work.WorkManager) first.get();
                    kotlinx.coroutines.CoroutineScope workerScope = (kotlinx.coroutines.CoroutineScope) second.get();
                    return new TickUploadScheduler(zVar, workerScope);
                }
            case 1:
                {
                    SensorChecker sensorAvailabilityProvider = (SensorChecker) first.get();
                    InternalEngineConfiguration internalEngineConfiguration = (InternalEngineConfiguration) second.get();
                    return new SensorStateSource(sensorAvailabilityProvider, internalEngineConfiguration);
                }
            case 2:
                {
                    PowerManager powerManager = (PowerManager) first.get();
                    Context context = (Context) second.get();
                    // The checks run after both get calls, so a null value from either provider is
                    // reported under the name of that parameter.
                    KotlinChecks.checkNotNullParameter(powerManager, "powerManager");
                    KotlinChecks.checkNotNullParameter(context, "context");
                    return new BatteryOptimizationChecker(powerManager, context);
                }
            case 3:
                {
                    com.google.gson.Gson gson = (com.google.gson.Gson) first.get();
                    com.google.gson.Gson gsonSerializeNulls = (com.google.gson.Gson) second.get();
                    return new JsonTupleSerializer(gson, gsonSerializeNulls);
                }
            case 4:
                {
                    FlowCombiner flowCombiner = (FlowCombiner) first.get();
                    TimeSource batteryInfo = (TimeSource) second.get();
                    return new BroadcastFlowAdapter(flowCombiner, batteryInfo);
                }
            case 5:
                {
                    DrivingStateSource stateFlowSource = (DrivingStateSource) first.get();
                    SensorFlowSource2 sensorFlowSource2 = (SensorFlowSource2) second.get();
                    // Cases 5 and 11 build the same type from the same inputs and differ only in
                    // the trailing flag, which is 0 here and 1 in case 11.
                    return new StateRequestHandler(stateFlowSource, sensorFlowSource2, 0);
                }
            case 6:
                {
                    // Here the providers themselves are checked rather than their values, because
                    // only one of them is read.
                    KotlinChecks.checkNotNullParameter(first, "processExitDetailProviderImpl");
                    KotlinChecks.checkNotNullParameter(second, "processExitDetailProviderUnavailableImpl");
                    Object provider;
                    String description;
                    // The full provider is only used on API 30 and newer; older versions get the unavailable one.
                    if (Build.VERSION.SDK_INT >= 30) {
                        provider = first.get();
                        // The description is used only as the failure message if the chosen value
                        // is null.
                        description = "{\n            processExi\u2026viderImpl.get()\n        }";
                    } else {
                        provider = second.get();
                        description = "{\n            processExi\u2026lableImpl.get()\n        }";
                    }
                    KotlinChecks.checkNotNullExpressionValue(provider, description);
                    // On API 29, for example, the second provider's value is returned; with the
                    // one-argument constructor that value is the HashUtil placeholder.
                    return (ProcessExitDetailProvider) provider;
                }
            case 7:
                {
                    FlowQueries flowQueries = (FlowQueries) first.get();
                    ActivityTypeMapper activityTypeMapper = (ActivityTypeMapper) second.get();
                    return new ActivityUpdatesFlow(flowQueries, activityTypeMapper);
                }
            case 8:
                {
                    SensorController sensorController = (SensorController) first.get();
                    LocalBroadcastManager broadcastRelay = (LocalBroadcastManager) second.get();
                    return new ForegroundController(sensorController, broadcastRelay);
                }
            case 9:
                {
                    FlowProvider dispatchers = (FlowProvider) second.get();
                    // The first provider is passed on unread and cast to another provider type, so
                    // ModelSaver decides when to resolve it; only the dispatchers are fetched now.
                    return new ModelSaver((di.LazyProvider) first, dispatchers);
                }
            case 10:
                {
                    ClockSource clockSource = (ClockSource) first.get();
                    kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) second.get();
                    return new StateTimeoutHandler(clockSource, scope);
                }
            case 11:
                {
                    DrivingStateSource stateFlowSource = (DrivingStateSource) first.get();
                    SensorFlowSource2 sensorFlowSource2 = (SensorFlowSource2) second.get();
                    return new StateRequestHandler(stateFlowSource, sensorFlowSource2, 1);
                }
            case 12:
                {
                    kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) first.get();
                    StateDataSink stateDataSink = (StateDataSink) second.get();
                    return new SensorStateTracker(scope, stateDataSink);
                }
            case 13:
                {
                    IdProvider heartbeatApi = (IdProvider) first.get();
                    kotlinx.coroutines.CoroutineScope workerScope = (kotlinx.coroutines.CoroutineScope) second.get();
                    return new InstallIdProvider(heartbeatApi, workerScope);
                }
            case 14:
                {
                    ContentResolver contentResolver = (ContentResolver) first.get();
                    com.google.gson.Gson gson = (com.google.gson.Gson) second.get();
                    return new ContentUriRecorder(contentResolver, gson);
                }
            case 15:
                {
                    Context context = (Context) first.get();
                    SensorLifecycle sensorLifecycle = (SensorLifecycle) second.get();
                    return new ServiceStarter2(context, sensorLifecycle);
                }
            default:
                {
                    // Reached for every id not listed above, including negative ones.
                    SensorChecker sensorAvailabilityProvider = (SensorChecker) first.get();
                    StateProvider stateProvider = (StateProvider) second.get();
                    return new CooldownStateFactory(sensorAvailabilityProvider, stateProvider);
                }
        }
    }
}
