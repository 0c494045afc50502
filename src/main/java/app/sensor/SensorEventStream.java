/*
 * Answers three flow queries. getFlowSince returns one shared flow, which has no replay and a
 * single buffered slot, for any argument. getFlowUntil and getFlowByState each build a new cold
 * flow from a producer constructed with 2 and null.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.FlowByStateProducer;
import com.dratetec.mobilesdk.sensorengine.internal.FlowUntilProducer;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;

import util.Checks;

public final class SensorEventStream implements FlowQueries {
    public final ActivityResultMapper2 converter;
    public final MutableSharedFlow buffer;

    public SensorEventStream(ActivityResultMapper2 converter) {
        Checks.checkNotNullParameter(converter, "converter");
        this.converter = converter;
        // With zero replay, a collector that subscribes late sees only values emitted after it
        // starts; an emitter suspends only while subscribers have not yet taken the one buffered
        // value.
        this.buffer = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
    }

    @Override
    public final Flow getFlowUntil(long j) {
        return kotlinx.coroutines.flow.FlowKt.flow(new FlowUntilProducer(2, null));
    }

    @Override
    public final Flow getFlowSince(long j) {
        return buffer;
    }

    @Override
    public final Flow getFlowByState(boolean z) {
        return kotlinx.coroutines.flow.FlowKt.flow(new FlowByStateProducer(2, null));
    }
}
