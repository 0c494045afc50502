/*
 * Keeps a converter and one shared flow with no replay and one extra buffered slot, where emitters
 * suspend once that slot is full. flowFor wraps this same flow in a TransformFlow built with the
 * requested id and 1, so all returned flows read from one buffer.
 */
package app.sensor;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;

import util.Checks;

public final class CountedFlowSource implements FlowSource4 {
    public final TriggerEventMapper converter;
    public final MutableSharedFlow buffer;

    public CountedFlowSource(TriggerEventMapper converter) {
        Checks.checkNotNullParameter(converter, "converter");
        this.converter = converter;
        this.buffer = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
    }

    @Override
    public final Flow flowFor(int id) {
        MutableSharedFlow buffer = this.buffer;
        return new TransformFlow(buffer, id, 1);
    }
}
