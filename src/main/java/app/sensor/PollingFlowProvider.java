/*
 * Creates a new cold flow around a fresh PollingBlock on every call, so each collector of a
 * returned flow runs that block on its own.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.PollingBlock;
import kotlinx.coroutines.flow.Flow;

public final class PollingFlowProvider implements FlowProvider3 {
    @Override
    public final Flow flowAt(long interval) {
        PollingBlock adapter = new PollingBlock();
        return kotlinx.coroutines.flow.FlowKt.flow(adapter);
    }
}
