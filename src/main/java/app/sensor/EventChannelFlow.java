/*
 * Owns a shared event stream and hands it out read-only. flow() wraps the MutableSharedFlow with
 * asSharedFlow, so collectors cannot emit into it.
 */
package app.sensor;

import checks.Checks;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class EventChannelFlow implements FlowSource3 {
    public final MutableSharedFlow events;
    public final DisplayStateConverter converter;

    public EventChannelFlow(DisplayStateConverter converter) {
        Checks.checkParameter(converter, "converter");
        this.converter = converter;
        // No replay, one extra buffer slot, SUSPEND on overflow. Late collectors miss earlier
        // events, emits with no subscriber are dropped, and an emitter suspends only while
        // subscribers exist and the slot is still full.
        this.events = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
    }

    @Override
    public final Flow flow() {
        MutableSharedFlow events = this.events;
        return FlowKt.asSharedFlow(events);
    }

}
