package app.sensor;

import java.util.Map;

import api.CrashEvent;
import api.CrashReporter;
import common.Done;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.BufferOverflow;
import support.CoreUtils;

public final class CrashEventChannel implements CrashReporter, ParamsCallback, FlowProvider5 {
    public final MapSerializer crashEventSerializer;
    /**
     * On overflow the oldest events are dropped rather than holding up the sender.
     */
    public final kotlinx.coroutines.flow.W_2 eventFlow = kotlinx.coroutines.flow.k_2.b(0, 64, BufferOverflow.DROP_OLDEST, 1);
    /**
     * Crash state starts as false until setCrashState is called.
     */
    public final kotlinx.coroutines.flow.f0_2 stateFlow = kotlinx.coroutines.flow.k_2.c(Boolean.FALSE);
    public final kotlinx.coroutines.flow.P_2 sharedEvents = new kotlinx.coroutines.flow.P_2(this.eventFlow);

    @Override
    public final kotlinx.coroutines.flow.h_2 getEventFlow() {
        return this.sharedEvents;
    }

    @Override
    public final kotlinx.coroutines.flow.e0_2 getFlow() {
        return this.stateFlow;
    }

    @Override
    public final void onParamsReady(Map event) {
        CoreUtils.checkNotNullParameter(event, "event");
        // Each ready parameter map is serialized and emitted as one crash event.
        this.eventFlow.c(new CrashEvent(this.crashEventSerializer.serialize(event)));
    }

    @Override
    public final Object setCrashState(boolean active, Continuation continuation) {
        this.stateFlow.j(Boolean.valueOf(active));
        // Completes immediately; this method never suspends.
        return Done.INSTANCE;
    }

    public CrashEventChannel(MapSerializer crashEventSerializer) {
        CoreUtils.checkNotNullParameter(crashEventSerializer, "crashEventSerializer");
        this.crashEventSerializer = crashEventSerializer;
    }
}
