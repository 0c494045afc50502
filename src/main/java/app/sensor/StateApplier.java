/*
 * Collects ConfiguredState values and applies each one to the pipeline. First, every sensor
 * collector in sensorSets receives the state's processor configurations through the runner's
 * ProcessorChain. Then every flow source in appSets receives the collector configurations through
 * the runner's CollectorGroups.
 */
package app.sensor;

import java.util.Iterator;
import java.util.Set;

public final class StateApplier implements kotlinx.coroutines.flow.FlowCollector {
    public final Set sensorSets;

    public final Set appSets;

    public final PipelineRunner pipeline;

    public StateApplier(Set sensorSets, Set appSets, PipelineRunner pipelineRunner) {
        this.sensorSets = sensorSets;
        this.appSets = appSets;
        this.pipeline = pipelineRunner;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object configuredState, kotlin.coroutines.Continuation continuation) {
        PipelineRunner pipelineRunner = this.pipeline;
        // The cast sits outside the try, so a value that is not a ConfiguredState throws out of
        // emit instead of being logged.
        ConfiguredState configuredState2 = (ConfiguredState) configuredState;
        try {
            Iterator it = this.sensorSets.iterator();
            while (it.hasNext()) {
                SensorCollector2 sensorCollector = (SensorCollector2) it.next();
                ProcessorChain processorChain = pipelineRunner.processorManager;
                Set set = configuredState2.processorConfigurations;
                processorChain.getClass();
                ProcessorChain.dispatchConfigs(sensorCollector, set);
            }
            Iterator it2 = this.appSets.iterator();
            while (it2.hasNext()) {
                FlowSource activityFlowSource = (FlowSource) it2.next();
                CollectorGroups collectorGroups = pipelineRunner.collectorManager;
                Set set2 = configuredState2.collectorConfigurations;
                collectorGroups.getClass();
                CollectorGroups.routeConfig(activityFlowSource, set2);
            }
        } catch (Throwable throwable) {
            Telemetry.INSTANCE.logVerbose(pipelineRunner.getClass().getSimpleName(), "Pipeline apply state failure", kotlin.collections.MapsKt.emptyMap(), throwable);
        }
        return kotlin.Unit.INSTANCE;
    }
}
