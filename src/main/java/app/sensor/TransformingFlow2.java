/*
 * Flow that collects its upstream through one of two wrapping collectors chosen by mode. Each
 * wrapper gets the downstream collector and the shared transform. Suspension is passed through,
 * and Unit is returned once upstream collection finishes.
 */
package app.sensor;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class TransformingFlow2 implements Flow {
    public final int mode;
    public final DisplayTimeFlow transform;
    public final Flow upstream;

    public TransformingFlow2(Flow upstream, DisplayTimeFlow transform, int mode) {
        this.mode = mode;
        this.upstream = upstream;
        this.transform = transform;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object unit = Unit.INSTANCE;
        // Mode 0 selects BooleanFlagMapper; any other value, such as 1 or -1, takes the
        // ScreenUnlockInfractionCollector branch.
        switch (this.mode) {
            case 0:
                Object collect = this.upstream.collect(new BooleanFlagMapper(collector, this.transform), continuation);
                // Returning the suspended marker lets the caller resume later; otherwise
                // collection finished without suspending.
                if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect;
                }
                return unit;
            default:
                Object collect2 = this.upstream.collect(new ScreenUnlockInfractionCollector(collector, this.transform), continuation);
                if (collect2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect2;
                }
                return unit;
        }
    }
}
