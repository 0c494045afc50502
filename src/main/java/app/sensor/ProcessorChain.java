/*
 * Wires the sensor processing stages into lazily built processor lists and routes configuration
 * objects to processors. The constructor takes one LazyProvider per stage and hands subsets of
 * them to list factories wrapped in Kotlin lazies, so no list is assembled until it is first read.
 * dispatchConfigs does the routing: given one processor and a set of configuration objects, it
 * picks the configuration type that processor consumes. It then publishes the first match, or
 * null, to the processor's stateFlow.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.SensorCollectorListFactory;
import com.dratetec.mobilesdk.sensorengine.internal.FilterEngineComponentsProvider;
import com.dratetec.mobilesdk.sensorengine.internal.SensorCollectorsProvider;
import com.dratetec.mobilesdk.sensorengine.internal.ComponentListProvider;
import com.dratetec.mobilesdk.sensorengine.internal.FullComponentsProvider;

import java.util.ArrayList;
import java.util.Set;

import common.Checks;
import inject.LazyProvider;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

public final class ProcessorChain {
    /**
     * Built only from the hardware-sensor, timestamp normalization, sensor flow, collector tracker
     * and filter engine providers; no state, Pablo, encoding or database stage is passed in.
     */
    public final Lazy processorFlow;
    /** The processors of the B pipeline (the database path), of the dual and of the unified one. */
    public final Lazy bProcessors;
    /**
     * Receives the widest set, eleven providers, including both the B writer and the database
     * stage.
     */
    public final Lazy dualProcessors;
    /**
     * Receives the same providers as the dual list except encoding and database, nine in all.
     */
    public final Lazy unifiedProcessors;

    public ProcessorChain(LazyProvider filterEngineHardwareSensorProcessor,
                          LazyProvider stateTimeoutProcessor,
                          LazyProvider timestampNormalizationProcessor,
                          LazyProvider pabloProcessor,
                          LazyProvider dataFinalizationProcessor,
                          LazyProvider stateExitProcessor,
                          LazyProvider filterEngineBWriterProcessor,
                          LazyProvider encodingProcessor,
                          LazyProvider databaseProcessor,
                          LazyProvider filterEngineProcessor,
                          LazyProvider sensorFlowProcessor,
                          LazyProvider collectorTrackerProcessor) {
        // Every provider must be non-null even if only some lists are ever read, because these
        // checks run eagerly in the constructor.
        Checks.checkNotNullParameter(filterEngineHardwareSensorProcessor, "filterEngineHardwareSensorProcessor");
        Checks.checkNotNullParameter(stateTimeoutProcessor, "stateTimeoutProcessor");
        Checks.checkNotNullParameter(timestampNormalizationProcessor, "timestampNormalizationProcessor");
        Checks.checkNotNullParameter(pabloProcessor, "pabloProcessor");
        Checks.checkNotNullParameter(dataFinalizationProcessor, "dataFinalizationProcessor");
        Checks.checkNotNullParameter(stateExitProcessor, "stateExitProcessor");
        Checks.checkNotNullParameter(filterEngineBWriterProcessor, "filterEngineBWriterProcessor");
        Checks.checkNotNullParameter(encodingProcessor, "encodingProcessor");
        Checks.checkNotNullParameter(databaseProcessor, "databaseProcessor");
        Checks.checkNotNullParameter(filterEngineProcessor, "filterEngineProcessor");
        Checks.checkNotNullParameter(sensorFlowProcessor, "sensorFlowProcessor");
        Checks.checkNotNullParameter(collectorTrackerProcessor, "collectorTrackerProcessor");

        // The B list leaves out the hardware-sensor, sensor flow, collector tracker, B writer and
        // filter engine stages; the providers reach the factory in the order written here.
        this.bProcessors = LazyKt.lazy(new ComponentListProvider(stateTimeoutProcessor, timestampNormalizationProcessor, pabloProcessor, dataFinalizationProcessor, stateExitProcessor, encodingProcessor, databaseProcessor));
        this.dualProcessors = LazyKt.lazy(new FullComponentsProvider(filterEngineHardwareSensorProcessor, stateTimeoutProcessor, timestampNormalizationProcessor, sensorFlowProcessor, collectorTrackerProcessor, pabloProcessor, dataFinalizationProcessor, stateExitProcessor, filterEngineBWriterProcessor, encodingProcessor, databaseProcessor));
        this.unifiedProcessors = LazyKt.lazy(new SensorCollectorListFactory(filterEngineHardwareSensorProcessor, stateTimeoutProcessor, timestampNormalizationProcessor, sensorFlowProcessor, collectorTrackerProcessor, pabloProcessor, dataFinalizationProcessor, stateExitProcessor, filterEngineBWriterProcessor));
        LazyKt.lazy(new FilterEngineComponentsProvider(timestampNormalizationProcessor, sensorFlowProcessor, collectorTrackerProcessor, filterEngineProcessor));
        // Each list is built on first access; SensorCollectorsProvider runs on first access to
        // processorFlow, not in the constructor.
        this.processorFlow = LazyKt.lazy(new SensorCollectorsProvider(filterEngineHardwareSensorProcessor, timestampNormalizationProcessor, sensorFlowProcessor, collectorTrackerProcessor, filterEngineProcessor));
    }

    // Null entries pass every type filter below and are kept in the candidate lists.
    public static void dispatchConfigs(SensorCollector2 processor, Set configs) {
        // The instanceof chain below decides which single configuration type the processor
        // receives. The first branch that matches wins, so a processor implementing two of these
        // types gets the earlier branch's config.
        Checks.checkNotNullParameter(processor, "processor");
        Checks.checkNotNullParameter(configs, "configs");

        // Every branch sets target and matching except the SensorStateTracker one, which returns
        // early, and the final else, which throws.
        SensorCollector2 target;
        ArrayList matching;
        // FilterDataProcessor, TupleForwarder and FilterEngineBWriterProcessor all take
        // FilterEngineConfiguration, so one such config in the set reaches all three.
        if (processor instanceof FilterDataProcessor) {
            target = processor;
            matching = new ArrayList<>();
            // Filtering keeps the set's iteration order, so when several configs share a type,
            // which one comes first depends on that order; a LinkedHashSet gives insertion order.
            for (Object element : configs) {
                if (element != null && !(element instanceof FilterEngineConfiguration)) {
                    continue;
                }
                matching.add(element);
            }
        } else if (processor instanceof StateTimeoutHandler) {
            target = processor;
            matching = new ArrayList<>();
            for (Object element : configs) {
                if (element != null && !(element instanceof StateTimeoutConfiguration)) {
                    continue;
                }
                matching.add(element);
            }
        } else if (processor instanceof CollectorTimestampAdjuster) {
            target = processor;
            matching = new ArrayList<>();
            for (Object element : configs) {
                if (element != null && !(element instanceof DefaultSettings)) {
                    continue;
                }
                matching.add(element);
            }
        } else if (processor instanceof SdkConfigProcessor) {
            target = processor;
            matching = new ArrayList<>();
            for (Object element : configs) {
                if (element != null && !(element instanceof PabloConfiguration)) {
                    continue;
                }
                matching.add(element);
            }
        } else {
            // The tracker is handled separately because, besides its stateFlow, its data custodian
            // must be switched on or off.
            if (processor instanceof SensorStateTracker) {
                SensorStateTracker tracker = (SensorStateTracker) processor;
                ArrayList trackerConfigs = new ArrayList<>();
                for (Object element : configs) {
                    if (element != null && !(element instanceof DataFinalizationConfiguration)) {
                        continue;
                    }
                    trackerConfigs.add(element);
                }
                // Example: a set holding a DataFinalizationConfiguration with
                // isDataCustodianEnabled true publishes it and enables the custodian. A set with
                // none publishes null and disables it.
                DataFinalizationConfiguration config = (DataFinalizationConfiguration) CollectionsKt.firstOrNull(trackerConfigs);
                tracker.stateFlow.setValue(config);
                boolean enabled = config != null ? config.isDataCustodianEnabled : false;
                tracker.dataCustodian.setEnabled(enabled);
                return;
            }
            if (processor instanceof RecordingStateHandler) {
                target = processor;
                matching = new ArrayList<>();
                for (Object element : configs) {
                    if (element != null && !(element instanceof DefaultDataSource)) {
                        continue;
                    }
                    matching.add(element);
                }
            } else if (processor instanceof FixedFloatEncodingProcessor) {
                target = processor;
                matching = new ArrayList<>();
                for (Object element : configs) {
                    if (element != null && !(element instanceof NoOpRule)) {
                        continue;
                    }
                    matching.add(element);
                }
            } else if (processor instanceof DataPersister) {
                target = processor;
                matching = new ArrayList<>();
                for (Object element : configs) {
                    if (element != null && !(element instanceof DataPersistenceConfiguration)) {
                        continue;
                    }
                    matching.add(element);
                }
            } else if (processor instanceof TupleForwarder) {
                target = processor;
                matching = new ArrayList<>();
                for (Object element : configs) {
                    if (element != null && !(element instanceof FilterEngineConfiguration)) {
                        continue;
                    }
                    matching.add(element);
                }
            } else if (processor instanceof FilterEngineBWriterProcessor) {
                target = processor;
                matching = new ArrayList<>();
                for (Object element : configs) {
                    if (element != null && !(element instanceof FilterEngineConfiguration)) {
                        continue;
                    }
                    matching.add(element);
                }
            } else if (processor instanceof SensorDataRouter) {
                target = processor;
                matching = new ArrayList<>();
                for (Object element : configs) {
                    if (element != null && !(element instanceof SensorStateConfig)) {
                        continue;
                    }
                    matching.add(element);
                }
            } else {
                // A processor of none of the listed types throws NoWhenBranchMatchedException
                // rather than being skipped, so each new processor type needs its own branch here.
                if (!(processor instanceof CollectorStateUpdater)) {
                    throw new NoWhenBranchMatchedException();
                }
                target = processor;
                matching = new ArrayList<>();
                for (Object element : configs) {
                    if (element != null && !(element instanceof DefaultConfiguration)) {
                        continue;
                    }
                    matching.add(element);
                }
            }
        }
        // The cast relies on every accepted configuration extending SensorSourceBase. Example: for
        // a StateTimeoutHandler and a set holding a StateTimeoutConfiguration, DefaultSettings and
        // a PabloConfiguration, matching is just the StateTimeoutConfiguration, which is
        // published. For a DataPersister and that same set, matching is empty and null is
        // published. A null entry met before the real match is what firstOrNull returns.
        SensorSourceBase firstOrNull = (SensorSourceBase) CollectionsKt.firstOrNull(matching);
        target.stateFlow.setValue(firstOrNull);
    }
}
