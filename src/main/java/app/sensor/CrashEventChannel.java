/*
 * Turns crash parameter maps into CrashEvent objects broadcast on a shared flow, and keeps an
 * active flag for crashes in a state flow that starts false. onParamsReady serializes the map and
 * emits without suspending, while setCrashState only replaces the flag's value.
 */
package app.sensor;

import java.util.Map;

import api.CrashEvent;
import api.CrashReporter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.BufferOverflow;
import support.CoreUtils;

public final class CrashEventChannel implements CrashReporter, ParamsCallback, FlowProvider5, engineapi.StateDataInserter {
    public final MapSerializer crashEventSerializer;
    /**
     * No replay and 64 buffered events. When the buffer is full the oldest event is dropped, so
     * tryEmit in onParamsReady never waits for slow collectors.
     */
    public final kotlinx.coroutines.flow.MutableSharedFlow eventFlow = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 64, BufferOverflow.DROP_OLDEST);
    public final kotlinx.coroutines.flow.MutableStateFlow stateFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);
    /**
     * Read-only view returned by getEventFlow, so collectors can read events but not emit them.
     */
    public final kotlinx.coroutines.flow.SharedFlow sharedEvents = kotlinx.coroutines.flow.FlowKt.asSharedFlow(this.eventFlow);

    @Override
    public final kotlinx.coroutines.flow.Flow getEventFlow() {
        return this.sharedEvents;
    }

    @Override
    public final kotlinx.coroutines.flow.StateFlow getFlow() {
        return this.stateFlow;
    }

    @Override
    public final void onParamsReady(Map event) {
        CoreUtils.checkNotNullParameter(event, "event");
        this.eventFlow.tryEmit(new CrashEvent(this.crashEventSerializer.serialize(event)));
    }

    @Override
    public final Object setCrashState(boolean active, Continuation continuation) {
        this.stateFlow.setValue(Boolean.valueOf(active));
        // Setting a state flow value never suspends, so Unit is returned directly.
        return Unit.INSTANCE;
    }

    public CrashEventChannel(MapSerializer crashEventSerializer) {
        CoreUtils.checkNotNullParameter(crashEventSerializer, "crashEventSerializer");
        this.crashEventSerializer = crashEventSerializer;
    }
}
