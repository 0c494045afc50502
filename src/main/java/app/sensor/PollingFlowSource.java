/*
 * Returns a new cold flow built on a fresh PollingBlock for each flowFor call; collecting the flow
 * runs that block.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.PollingBlock;

import kotlinx.coroutines.flow.Flow;

public final class PollingFlowSource implements WindowedFlowProvider {

    @Override
    public final Flow flowFor(long interval) {
        PollingBlock block = new PollingBlock();
        return kotlinx.coroutines.flow.FlowKt.flow(block);
    }
}
