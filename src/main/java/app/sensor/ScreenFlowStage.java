package app.sensor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * One stage of the screen tuple flow, chosen by mode: mode 1 turns OS screen states into UI events
 * (ScreenEventMapper), any other mode stamps UI events into UiTuples (UiTupleMapper).
 */
public final class ScreenFlowStage implements Flow {
    public final int mode;
    public final Flow upstream;
    public final ScreenStateFlowProvider provider;

    public ScreenFlowStage(Flow upstream, ScreenStateFlowProvider provider, int mode) {
        this.mode = mode;
        this.upstream = upstream;
        this.provider = provider;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        FlowCollector stage = this.mode == 1 ? new ScreenEventMapper(collector, this.provider) : new UiTupleMapper(collector, this.provider);
        Object result = this.upstream.collect(stage, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
    }
}
