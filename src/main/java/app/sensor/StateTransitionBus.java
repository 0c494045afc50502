/*
 * Broadcasts state transitions. subscribe pushes each one into a shared flow that replays the
 * latest value, and flow hands out that stream with consecutive equal transitions removed.
 */
package app.sensor;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import checks.Checks;

public final class StateTransitionBus implements SensorFlowSource2 {

    /**
     * With replay 1 and DROP_OLDEST, tryEmit always succeeds without suspending. Late subscribers
     * get only the newest transition, and a slow collector can miss ones in between.
     */
    public final MutableSharedFlow transitions = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.DROP_OLDEST);

    public final Flow transitionFlow;

    public StateTransitionBus() {
        MutableSharedFlow stateFlow = this.transitions;
        this.transitionFlow = FlowKt.distinctUntilChanged(stateFlow);
    }

    @Override
    public final Flow flow() {
        return this.transitionFlow;
    }

    @Override
    public final void subscribe(StateTransition sensorReading) {
        Checks.checkNotNullParameter(sensorReading, "stateTransition");
        this.transitions.tryEmit(sensorReading);
    }
}
