/*
 * Builds three collector sets lazily from injected providers and chooses which of them a recording
 * uses, based on the PipelineConfig. collectorsFor picks the set, and flowFromCollectors turns
 * every chosen collector into two flows and merges them. routeConfig, which is static and touches
 * no set, pushes a configuration into a collector's stateFlow. emitStateData looks up the battery
 * tuple collector in the primary set and sends a StateData record on that collector's event
 * channel. The lazy sets are the only shared state: each is built on first use by collectorsFor or
 * emitStateData and then reused.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.PrimaryCollectorsFactory;
import com.dratetec.mobilesdk.sensorengine.internal.PipelineConfig;
import com.dratetec.mobilesdk.sensorengine.internal.SensorCollectorsFactory;
import com.dratetec.mobilesdk.sensorengine.internal.TupleCollectorsFactory;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateData;

import hashing.HashUtil;
import javax.inject.Provider;
import preconditions.Checks;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Set;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Holds the lazily built collector sets and routes configurations to the matching collector.
 */
public final class CollectorGroups {

    /**
     * Built by PrimaryCollectorsFactory from sixteen providers; collectorsFor returns it alone for
     * pipeline B and puts it first in the union for other pipelines, and emitStateData searches
     * only this set for the battery tuple collector.
     */
    public final kotlin.Lazy primaryFlow;

    /**
     * Built by SensorCollectorsFactory from nine providers, each of which also goes to the primary
     * or the tuple factory; collectorsFor returns it only when the pipeline is null.
     */
    public final kotlin.Lazy secondaryFlow;

    /**
     * Set of the eleven tuple collectors passed to TupleCollectorsFactory.
     */
    public final kotlin.Lazy tupleFlow;

    /**
     * The twenty-seven providers split with no overlap between the primary factory, which takes
     * sixteen, and the tuple factory, which takes eleven; the sensor factory reuses nine of them,
     * eight from the primary group and locationTupleCollector from the tuple group.
     */
    public CollectorGroups(Provider accelerometerCollector, Provider activityRecognitionCollector,
                           Provider androidAutoStatusCollector,
                           Provider audioStateCollector, Provider batteryTupleCollector,
                           Provider geofenceCollector, Provider gravityCollector,
                           Provider gyroscopeCollector, Provider locationCollector,
                           Provider locationTupleCollector, Provider magnetometerCollector,
                           Provider phoneCollector, Provider pressureCollector,
                           Provider quaternionGameRotationCollector, Provider quaternionRotationCollector,
                           Provider screenCollector, Provider screenStateCollector,
                           Provider significantMotionCollector, Provider startStopTupleCollector,
                           Provider stateChangeCollector, Provider stateCollector,
                           Provider telephoneTupleCollector, Provider userAccelerationCollector,
                           Provider userActivityTransitionTupleCollector, Provider userActivityTupleCollector,
                           Provider wifiInfoTupleCollector, Provider wifiScanListTupleCollector) {
        Checks.checkNotNullParameter(accelerometerCollector, "accelerometerCollector");
        Checks.checkNotNullParameter(activityRecognitionCollector, "activityRecognitionCollector");
        Checks.checkNotNullParameter(androidAutoStatusCollector, "androidAutoStatusCollector");
        Checks.checkNotNullParameter(audioStateCollector, "audioStateCollector");
        Checks.checkNotNullParameter(batteryTupleCollector, "batteryTupleCollector");
        Checks.checkNotNullParameter(geofenceCollector, "geofenceCollector");
        Checks.checkNotNullParameter(gravityCollector, "gravityCollector");
        Checks.checkNotNullParameter(gyroscopeCollector, "gyroscopeCollector");
        Checks.checkNotNullParameter(locationCollector, "locationCollector");
        Checks.checkNotNullParameter(locationTupleCollector, "locationTupleCollector");
        Checks.checkNotNullParameter(magnetometerCollector, "magnetometerCollector");
        Checks.checkNotNullParameter(phoneCollector, "phoneCollector");
        Checks.checkNotNullParameter(pressureCollector, "pressureCollector");
        Checks.checkNotNullParameter(quaternionGameRotationCollector, "quaternionGameRotationCollector");
        Checks.checkNotNullParameter(quaternionRotationCollector, "quaternionRotationCollector");
        Checks.checkNotNullParameter(screenCollector, "screenCollector");
        Checks.checkNotNullParameter(screenStateCollector, "screenStateCollector");
        Checks.checkNotNullParameter(significantMotionCollector, "significantMotionCollector");
        Checks.checkNotNullParameter(startStopTupleCollector, "startStopTupleCollector");
        Checks.checkNotNullParameter(stateChangeCollector, "stateChangeCollector");
        Checks.checkNotNullParameter(stateCollector, "stateCollector");
        Checks.checkNotNullParameter(telephoneTupleCollector, "telephoneTupleCollector");
        Checks.checkNotNullParameter(userAccelerationCollector, "userAccelerationCollector");
        Checks.checkNotNullParameter(userActivityTransitionTupleCollector, "userActivityTransitionTupleCollector");
        Checks.checkNotNullParameter(userActivityTupleCollector, "userActivityTupleCollector");
        Checks.checkNotNullParameter(wifiInfoTupleCollector, "wifiInfoTupleCollector");
        Checks.checkNotNullParameter(wifiScanListTupleCollector, "wifiScanListTupleCollector");

        // Each factory receives providers rather than collectors, and kotlin's lazy runs it on the
        // first getValue and caches the set it returns for every later read.
        this.primaryFlow = kotlin.LazyKt.lazy(new PrimaryCollectorsFactory(
            accelerometerCollector,
            activityRecognitionCollector,
            androidAutoStatusCollector,
            geofenceCollector,
            gravityCollector,
            gyroscopeCollector,
            locationCollector,
            magnetometerCollector,
            phoneCollector,
            pressureCollector,
            quaternionGameRotationCollector,
            quaternionRotationCollector,
            screenCollector,
            significantMotionCollector,
            stateCollector,
            userAccelerationCollector
        ));

        // This set is added to the primary set for every non-null pipeline other than B.
        this.tupleFlow = kotlin.LazyKt.lazy(new TupleCollectorsFactory(
            audioStateCollector,
            batteryTupleCollector,
            locationTupleCollector,
            screenStateCollector,
            startStopTupleCollector,
            stateChangeCollector,
            telephoneTupleCollector,
            userActivityTransitionTupleCollector,
            userActivityTupleCollector,
            wifiInfoTupleCollector,
            wifiScanListTupleCollector
        ));

        this.secondaryFlow = kotlin.LazyKt.lazy(new SensorCollectorsFactory(
            quaternionGameRotationCollector,
            quaternionRotationCollector,
            userAccelerationCollector,
            locationTupleCollector,
            accelerometerCollector,
            magnetometerCollector,
            gravityCollector,
            gyroscopeCollector,
            pressureCollector
        ));

    }

    /**
     * The merged data flow of the collectors of a recording (collectorsFor). Each collector's flow
     * follows the configuration that routeConfig last gave it, its tuples as TupleRecords; its
     * event flow runs throughout.
     */
    public final kotlinx.coroutines.flow.Flow flowFromCollectors(PipelineConfig pipelineConfig, InternalEngineConfiguration engineConfiguration) {
        // collectorsFor decides the members, and for pipelines other than B it builds a new union
        // set on every call.
        Iterable collectors = collectorsFor(pipelineConfig);
        ArrayList flows = new ArrayList<>();
        for (Object collector : collectors) {
            // Each collector contributes two flows: its configured data flow wrapped by
            // TupleRecord.records, and its event flow. The cast throws ClassCastException for any
            // element that is not a FlowSource. Example: three collectors give six flows to merge.
            flows.add(TupleRecord.records(((FlowSource) collector).getConfiguredFlow()));
            flows.add(((FlowSource) collector).eventFlow());
        }
        // merge collects all the flows concurrently and emits values as they arrive, so values
        // from different collectors have no fixed order, and the merged flow completes only after
        // every source flow completes.
        return kotlinx.coroutines.flow.FlowKt.merge(flows);
    }

    /**
     * The collectors of a recording: the primary set for the B pipeline, which writes the database
     * alone; the primary and the tuple sets for the dual and unified pipelines, whose filter engine
     * takes the tuples; the sensor set when no pipeline is given.
     */
    public final Set collectorsFor(PipelineConfig pipelineConfig) {
        // A null pipeline yields the cached sensor set itself, not a copy.
        if (pipelineConfig == null) {
            return (Set) this.secondaryFlow.getValue();
        }
        // Pipeline B also gets the cached primary set itself, so callers must not modify the
        // returned set.
        if (pipelineConfig == PipelineConfig.B) {
            return (Set) this.primaryFlow.getValue();
        }
        // Copying into a LinkedHashSet leaves the cached primary set unchanged, keeps primary
        // members first in iteration order and drops any tuple collector equal to one already
        // present. Example: a primary set of 16 and a tuple set of 11 with no equal members give
        // 27 entries.
        java.util.LinkedHashSet collectors = new java.util.LinkedHashSet((Set) this.primaryFlow.getValue());
        collectors.addAll((Set) this.tupleFlow.getValue());
        return collectors;
    }

    /**
     * Emits one StateData record through the battery tuple collector's channel. The reason and the
     * new state come from the transition; battery info, the clock and the filter-engine time hash
     * come from that collector. The result is COROUTINE_SUSPENDED when the send suspends,
     * otherwise Unit.
     */
    public final Object emitStateData(StateTransition stateTransition, kotlin.coroutines.Continuation purgeContinuation) {

        // Reading the primary set through its lazy builds it here if nothing has used it yet; the
        // tuple and sensor sets are never searched.
        Iterable collectors = (Set) this.primaryFlow.getValue();
        ArrayList batteryCollectors = new ArrayList<>();
        for (Object collector : collectors) {
            if (collector instanceof BatteryTupleFlow) {
                batteryCollectors.add(collector);
            }
        }
        // first throws NoSuchElementException when the primary set holds no BatteryTupleFlow; when
        // it holds several, the one met first in the set's iteration order is used.
        BatteryTupleFlow batteryCollector = (BatteryTupleFlow) kotlin.collections.CollectionsKt.first(batteryCollectors);
        // StateData arguments in order: the collector's current battery level, four zero values,
        // the transition reason, the new state's value cast to String, which throws
        // ClassCastException for any other type, the collector's current millis, a hash of its
        // filter-engine time provider, and a trailing 0L. The send suspends while the channel
        // cannot take the element.
        Object emit = batteryCollector.eventChannel.send(new StateData(
                batteryCollector.batteryInfo.getBatteryLevel(),
                0.0F,
                0.0,
                0.0,
                0.0F,
                stateTransition.transitionReason,
                (String) stateTransition.newState.value,
                batteryCollector.timeProvider.getCurrentMillis(),
                HashUtil.hash(batteryCollector.filterEngineTimeProvider),
                0L), purgeContinuation);
        if (emit != CoroutineSingletons.COROUTINE_SUSPENDED) emit = Unit.INSTANCE;
        // Keeps the suspend contract: COROUTINE_SUSPENDED passes through so the caller suspends,
        // and any other result becomes Unit.
        return emit == CoroutineSingletons.COROUTINE_SUSPENDED ? emit : Unit.INSTANCE;
    }

    /**
     * Hands the collector the single configuration of its own kind, or null when there is none.
     */
    public static void routeConfig(FlowSource collector, Set configs) {
        Checks.checkNotNullParameter(collector, "collector");
        Checks.checkNotNullParameter(configs, "configs");
        FlowSource target;
        ArrayList matching;

        // Types are tried with instanceof in the written order, so a collector that is an instance
        // of two listed types takes the earlier branch. A new collector type needs its own branch
        // here, or it reaches the exception at the end.
        if (collector instanceof AccelerometerCollector) {
            target = (AccelerometerCollector) collector;
            matching = new ArrayList<>();
            // Each branch keeps every element that is null or of its paired configuration type, in
            // the set's iteration order; null elements match in every branch.
            for (Object configuration : configs)
                if (configuration == null || configuration instanceof AccelerometerConfiguration)
                    matching.add(configuration);
        } else if (collector instanceof ActivityRecognitionSource) {
            target = (ActivityRecognitionSource) collector;
            matching = new ArrayList<>();
            for (Object configuration : configs)
                if (configuration == null || configuration instanceof ActivityRecognitionConfig)
                    matching.add(configuration);
        } else if (collector instanceof BroadcastFlowAdapter) {
            target = (BroadcastFlowAdapter) collector;
            matching = new ArrayList<>();
            for (Object configuration : configs)
                if (configuration == null || configuration instanceof DefaultInstance)
                    matching.add(configuration);
        } else if (collector instanceof BatteryReceiverHolder) {
            target = (BatteryReceiverHolder) collector;
            matching = new ArrayList<>();
            for (Object configuration : configs)
                if (configuration == null || configuration instanceof BatteryConfiguration)
                    matching.add(configuration);
        } else if (collector instanceof GeofenceCollector) {
            target = (GeofenceCollector) collector;
            matching = new ArrayList<>();
            for (Object configuration : configs)
                if (configuration == null || configuration instanceof GeofenceConfiguration)
                    matching.add(configuration);
        } else if (collector instanceof GravitySensorCollector) {
            target = (GravitySensorCollector) collector;
            matching = new ArrayList<>();
            for (Object configuration : configs)
                if (configuration == null || configuration instanceof GravityConfiguration)
                    matching.add(configuration);
        } else if (collector instanceof GyroscopeCollector) {
            target = (GyroscopeCollector) collector;
            matching = new ArrayList<>();
            for (Object configuration : configs)
                if (configuration == null || configuration instanceof GyroscopeConfiguration)
                    matching.add(configuration);
        } else if (collector instanceof LocationStateSource) {
            target = (LocationStateSource) collector;
            matching = new ArrayList<>();
            for (Object configuration : configs)
                if (configuration == null || configuration instanceof LocationConfiguration)
                    matching.add(configuration);
        } else if (collector instanceof MagnetometerCollector) {
            target = (MagnetometerCollector) collector;
            matching = new ArrayList<>();
            for (Object configuration : configs)
                if (configuration == null || configuration instanceof MagnetometerConfig)
                    matching.add(configuration);
        } else if (collector instanceof ActivityTupleCollector) {
            // The pairing is taken from the code, not from the names: ActivityTupleCollector takes
            // PhoneConfiguration here, and BatteryCollector below takes NoOpSingleton.
            target = (ActivityTupleCollector) collector;
            matching = new ArrayList<>();
            for (Object configuration : configs)
                if (configuration == null || configuration instanceof PhoneConfiguration)
                    matching.add(configuration);
        } else if (collector instanceof PressureCollector) {
            target = (PressureCollector) collector;
            matching = new ArrayList<>();
            for (Object configuration : configs)
                if (configuration == null || configuration instanceof PressureConfiguration)
                    matching.add(configuration);
        } else if (collector instanceof SensorEventCollector) {
            target = (SensorEventCollector) collector;
            matching = new ArrayList<>();
            for (Object configuration : configs)
                if (configuration == null || configuration instanceof GameRotationConfig)
                    matching.add(configuration);
        } else if (collector instanceof SensorEventMapper2) {
            target = (SensorEventMapper2) collector;
            matching = new ArrayList<>();
            for (Object configuration : configs)
                if (configuration == null || configuration instanceof QuaternionRateConfiguration)
                    matching.add(configuration);
        } else if (collector instanceof DisplayTimeFlow) {
            target = (DisplayTimeFlow) collector;
            matching = new ArrayList<>();
            for (Object configuration : configs)
                if (configuration == null || configuration instanceof ScreenConfiguration)
                    matching.add(configuration);
        } else if (collector instanceof BatteryCollector) {
            target = (BatteryCollector) collector;
            matching = new ArrayList<>();
            for (Object configuration : configs)
                if (configuration == null || configuration instanceof NoOpSingleton)
                    matching.add(configuration);
        } else if (collector instanceof BatteryTupleFlow) {
            target = (BatteryTupleFlow) collector;
            matching = new ArrayList<>();
            for (Object configuration : configs)
                if (configuration == null || configuration instanceof DefaultSink)
                    matching.add(configuration);
        } else if (collector instanceof UserAccelerationCollector) {
            target = (UserAccelerationCollector) collector;
            matching = new ArrayList<>();
            for (Object configuration : configs)
                if (configuration == null || configuration instanceof UserAccelerationConfig)
                    matching.add(configuration);
        } else if (collector instanceof PhoneStateSource) {
            target = (PhoneStateSource) collector;
            matching = new ArrayList<>();
            for (Object configuration : configs)
                if (configuration == null || configuration instanceof TelephoneTupleConfiguration)
                    matching.add(configuration);
        } else if (collector instanceof ScreenStateFlowProvider) {
            target = (ScreenStateFlowProvider) collector;
            matching = new ArrayList<>();
            for (Object configuration : configs)
                if (configuration == null || configuration instanceof UiTupleConfiguration)
                    matching.add(configuration);
        } else if (collector instanceof AudioStateFilter) {
            target = (AudioStateFilter) collector;
            matching = new ArrayList<>();
            for (Object configuration : configs)
                if (configuration == null || configuration instanceof AudioStateConfiguration)
                    matching.add(configuration);
        } else if (collector instanceof RecordingFlowSource) {
            target = (RecordingFlowSource) collector;
            matching = new ArrayList<>();
            for (Object configuration : configs)
                if (configuration == null || configuration instanceof DefaultTupleConfiguration)
                    matching.add(configuration);
        } else if (collector instanceof ConfigTupleSource) {
            target = (ConfigTupleSource) collector;
            matching = new ArrayList<>();
            for (Object configuration : configs)
                if (configuration == null || configuration instanceof StartStopTupleConfiguration)
                    matching.add(configuration);
        } else if (collector instanceof LocationTupleSource) {
            target = (LocationTupleSource) collector;
            matching = new ArrayList<>();
            for (Object configuration : configs)
                if (configuration == null || configuration instanceof DefaultLocationTupleConfiguration)
                    matching.add(configuration);
        } else if (collector instanceof ActivityUpdatesFlow) {
            target = (ActivityUpdatesFlow) collector;
            matching = new ArrayList<>();
            for (Object configuration : configs)
                if (configuration == null || configuration instanceof UserActivityTupleConfiguration)
                    matching.add(configuration);
        } else if (collector instanceof ActivityRecognitionFlow) {
            target = (ActivityRecognitionFlow) collector;
            matching = new ArrayList<>();
            for (Object configuration : configs)
                if (configuration == null || configuration instanceof ActivityRecognitionFlowConfiguration)
                    matching.add(configuration);
        } else if (collector instanceof WifiTupleFlowProvider) {
            target = (WifiTupleFlowProvider) collector;
            matching = new ArrayList<>();
            for (Object configuration : configs)
                if (configuration == null || configuration instanceof WifiInfoTupleConfiguration)
                    matching.add(configuration);
        } else {
            // WifiScanCollector is the last accepted type. Any other collector throws
            // IllegalStateException naming its runtime class, and its stateFlow is left untouched.
            if (!(collector instanceof WifiScanCollector)) {
                String message = "Unknown collector: " + collector.getClass();
                throw new IllegalStateException(message.toString());
            }

            target = (WifiScanCollector) collector;
            matching = new ArrayList<>();
            for (Object configuration : configs)
                if (configuration == null || configuration instanceof WifiScanListTupleConfig)
                    matching.add(configuration);
        }

        // firstOrNull takes the first match and ignores any others, or yields null when nothing
        // matched. Example: routing configs holding only a GyroscopeConfiguration to a
        // PressureCollector leaves matching empty, so that collector's stateFlow is set to null.
        TupleConfiguration config = (TupleConfiguration) kotlin.collections.CollectionsKt.firstOrNull(matching);
        // A MutableStateFlow only emits when the new value differs by equals from the current one,
        // so routing an equal configuration again emits nothing; two PressureConfiguration(50.0)
        // objects, for example, are equal by hertz.
        target.stateFlow.setValue(config);
    }
}
