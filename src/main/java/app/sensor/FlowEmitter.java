/*
 * Hands out flows that all read one shared event stream. Each flow passes the stream through
 * TransformFlow with the requested type, then through FlowMapper with the caller's extraction
 * function.
 */
package app.sensor;

import functions.Function1Like;
import kotlinx.coroutines.channels.BufferOverflow;
import util.Checks;

public final class FlowEmitter implements FlowFactory {
    public final SensorEventConverter converter;
    /**
     * Replay is 0, with one extra buffer slot and SUSPEND, so subscribers see only events emitted
     * after they join. A slow subscriber makes the emitter suspend once that single slot is full.
     */
    public final kotlinx.coroutines.flow.MutableSharedFlow eventFlow = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);

    public FlowEmitter(SensorEventConverter converter) {
        Checks.checkNotNullParameter(converter, "converter");
        this.converter = converter;
    }

    @Override // app.sensor.FlowFactory
    public kotlinx.coroutines.flow.Flow createFlow(int type, ScalarTupleConfiguration config, Function1Like extractData) {
        Checks.checkNotNullParameter(config, "config");
        Checks.checkNotNullParameter(extractData, "extractData");
        return new FlowMapper(new TransformFlow(this.eventFlow, type, 0), extractData, 5);
    }
}
