/*
 * Flow whose collect wraps the downstream collector in one of two collectors, chosen by mode, and
 * then collects the upstream into that wrapper. Mode 0 selects the heartbeat filter; any other
 * value selects the non-null collector. Both wrappers get the same generator.
 */
package app.sensor;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class SwitchableFlow implements kotlinx.coroutines.flow.Flow {
    public final int mode;
    public final kotlinx.coroutines.flow.Flow upstream;
    public final HeartbeatGenerator mapper;

    public SwitchableFlow(kotlinx.coroutines.flow.Flow upstream, HeartbeatGenerator mapper, int mode) {
        this.mode = mode;
        this.upstream = upstream;
        this.mapper = mapper;
    }

    @Override
    public Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        Object unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0: {
                Object collect = this.upstream.collect(new IntentHeartbeatFilter(collector, this.mapper), continuation);
                // Forwards the suspension marker so the caller suspends; a finished collection
                // yields Unit.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED
                        ? collect
                        : unit;
            }
            default: {
                Object collect = this.upstream.collect(new NonNullEventCollector(collector, this.mapper), continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED
                        ? collect
                        : unit;
            }
        }
    }
}
