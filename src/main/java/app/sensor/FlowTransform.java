/*
 * Wraps a source Flow so that each collection routes its items through a mapping collector built
 * around the downstream FlowCollector and a ScreenStateFlowProvider. The mode fixed at
 * construction picks the mapper: 0 uses UiTupleMapper, and any other value uses ScreenEventMapper.
 * Nothing runs until collect is called, and each collect starts a fresh collection of the source.
 */
package app.sensor;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowTransform implements Flow {
    public final int mode;
    public final Flow source;
    public final ScreenStateFlowProvider transform;

    public FlowTransform(Flow source, ScreenStateFlowProvider screenStateFlowProvider, int mode) {
        this.mode = mode;
        this.source = source;
        this.transform = screenStateFlowProvider;
    }

    @Override
    public final Object collect(FlowCollector dataSink, Continuation continuation) {
        final Object unit = Unit.INSTANCE;
        switch (mode) {
            case 0: {
                Object collect = this.source.collect(new UiTupleMapper(dataSink, this.transform), continuation);
                // If the source suspended, its marker is passed up so the caller resumes through
                // the continuation; otherwise collection has finished and Unit is returned.
                if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect;
                }
                return unit;
            }
            default: {
                Object collect2 = this.source.collect(new ScreenEventMapper(dataSink, this.transform), continuation);
                if (collect2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect2;
                }
                return unit;
            }
        }
    }
}
