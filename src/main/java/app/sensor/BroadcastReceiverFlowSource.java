/*
 * Produces a callback-based flow over the given broadcasts, handing the producer this source and
 * its stored context. Because callbackFlow is cold, the producer runs only while the returned flow
 * is being collected.
 */
package app.sensor;

import android.content.Context;

import runtime.Checks;

public final class BroadcastReceiverFlowSource implements FlowCombiner {
    public final Context context;

    public BroadcastReceiverFlowSource(Context context) {
        Checks.checkParameterNotNull(context, "context");
        this.context = context;
    }

    @Override
    public kotlinx.coroutines.flow.Flow combine(NamedConfig... broadcasts) {
        Checks.checkParameterNotNull(broadcasts, "broadcasts");
        return kotlinx.coroutines.flow.FlowKt.callbackFlow(
                new com.dratetec.mobilesdk.sensorengine.internal.BroadcastProducer(
                        this, broadcasts, null));
    }
}
