/*
 * Broadcasts state transitions: subscribe emits a transition into a shared flow, and flow()
 * returns that flow with consecutive duplicates removed.
 */
package app.sensor;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import support.Checks;

public final class StateTransitionHub implements SensorFlowSource2 {
    public final MutableSharedFlow stateEvents;
    public final Flow stateFlow;

    public StateTransitionHub() {
        // One buffer slot with DROP_OLDEST means tryEmit never fails, but a newer transition
        // replaces one a slow collector has not read yet; with no collectors, transitions are
        // lost.
        MutableSharedFlow events = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
        this.stateEvents = events;
        this.stateFlow = kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(events);
    }

    @Override
    public Flow flow() {
        return this.stateFlow;
    }

    @Override
    public void subscribe(StateTransition stateTransition) {
        Checks.checkParameter(stateTransition, "stateTransition");
        this.stateEvents.tryEmit(stateTransition);
    }
}
