/*
 * A Flow that passes each upstream emission through a wrapping collector picked by kind. Kind 0
 * uses ProviderResultMapper, and any other kind uses MappingCollector. Both get the downstream
 * collector and the converter.
 */
package app.sensor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

public final class MappedFlow2 implements Flow {

    public final int kind;

    public final Flow upstream;

    public final ModeManager converter;

    public MappedFlow2(Flow upstream, ModeManager converter, int kind) {
        this.kind = kind;
        this.upstream = upstream;
        this.converter = converter;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                Object result = this.upstream.collect(new ProviderResultMapper(collector, this.converter), continuation);
                // A suspended upstream collect returns COROUTINE_SUSPENDED, which must be returned
                // unchanged so the caller suspends. Any other result becomes Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            default:
                Object mappedResult = this.upstream.collect(new MappingCollector(collector, this.converter), continuation);
                return mappedResult == CoroutineSingletons.COROUTINE_SUSPENDED ? mappedResult : unit;
        }
    }
}
