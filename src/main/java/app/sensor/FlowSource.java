package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.ConfigFlowTransform;
import com.dratetec.mobilesdk.sensorengine.internal.DefaultFlowBlock;

/**
 * Subclasses build a flow for a given tuple configuration.
 */
public abstract class FlowSource {
    /**
     * The configuration state starts as null until one is set.
     */
    public final kotlinx.coroutines.flow.f0_2 stateFlow = kotlinx.coroutines.flow.k_2.c(null);

    public abstract kotlinx.coroutines.flow.h_2 createFlow(TupleConfiguration tupleConfiguration);

    public kotlinx.coroutines.flow.S_2 getDefaultFlow() {
        kotlinx.coroutines.flow.S_2 flow = new kotlinx.coroutines.flow.S_2(new DefaultFlowBlock(2, null));
        return flow;
    }

    public kotlinx.coroutines.flow.h_2 getConfiguredFlow() {
        // Derived from stateFlow through ConfigFlowTransform.
        return kotlinx.coroutines.channels.j_2.W(this.stateFlow, new ConfigFlowTransform(this, null));
    }
}
