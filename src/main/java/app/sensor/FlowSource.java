/*
 * Base for collectors whose output follows a configuration held in stateFlow. getConfiguredFlow
 * uses transformLatest, so each new configuration cancels the block started for the previous one
 * and a new ConfigFlowTransform is run with this source. Subclasses supply createFlow for a given
 * configuration.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.ConfigFlowTransform;
import com.dratetec.mobilesdk.sensorengine.internal.DefaultFlowBlock;

public abstract class FlowSource {
    /**
     * Starts as null until a configuration is set. Each new value restarts the block in
     * getConfiguredFlow.
     */
    public final kotlinx.coroutines.flow.MutableStateFlow stateFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);

    public abstract kotlinx.coroutines.flow.Flow createFlow(TupleConfiguration tupleConfiguration);

    public kotlinx.coroutines.flow.Flow getDefaultFlow() {
        // A new flow is built on every call from a fresh DefaultFlowBlock.
        kotlinx.coroutines.flow.Flow flow = kotlinx.coroutines.flow.FlowKt.flow(new DefaultFlowBlock(2, null));
        return flow;
    }

    /**
     * What the collector sends whatever its configuration (the state collector's StateData
     * records); nothing unless a collector has such records.
     */
    public kotlinx.coroutines.flow.Flow eventFlow() {
        return kotlinx.coroutines.flow.FlowKt.emptyFlow();
    }

    public kotlinx.coroutines.flow.Flow getConfiguredFlow() {
        return kotlinx.coroutines.flow.FlowKt.transformLatest(this.stateFlow, new ConfigFlowTransform(this, null));
    }
}
