/*
 * Flow that applies a PhoneStateSource transform to each value from an upstream flow, choosing the
 * collector by mode when collection starts. Mode 0 wraps the downstream collector in a
 * TransformCollector; any other mode uses a ChangeTransformCollector.
 */
package app.sensor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class TransformingFlow implements kotlinx.coroutines.flow.Flow {
    public final int mode;
    public final kotlinx.coroutines.flow.Flow upstream;
    public final PhoneStateSource transform;

    public TransformingFlow(kotlinx.coroutines.flow.Flow recording, PhoneStateSource phoneStateSource, int mode) {
        this.mode = mode;
        this.upstream = recording;
        this.transform = phoneStateSource;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector sink, Continuation continuation) {
        Object unit = Unit.INSTANCE;
        int mode = this.mode;
        kotlinx.coroutines.flow.Flow upstream = this.upstream;
        PhoneStateSource transform = this.transform;
        // mode is fixed at construction, so every collection of one instance uses the same
        // collector type.
        switch (mode) {
            case 0:
                TransformCollector transformCollector = new TransformCollector(sink, transform);
                Object collect = upstream.collect(transformCollector, continuation);
                // Passes COROUTINE_SUSPENDED back so the caller suspends; otherwise upstream
                // collection has finished and Unit is returned.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : unit;
            default:
                ChangeTransformCollector changeCollector = new ChangeTransformCollector(sink, transform);
                Object collect2 = upstream.collect(changeCollector, continuation);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : unit;
        }
    }
}
