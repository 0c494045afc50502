package app.sensor;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.j_2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.W_2;
import kotlinx.coroutines.flow.k_2;

import checks.Checks;

public final class StateTransitionBus implements SensorFlowSource2 {

    /**
     * With DROP_OLDEST, publishing never suspends. An unconsumed older transition can be replaced
     * by a newer one.
     */
    public final W_2 transitions = k_2.a(1, 0, BufferOverflow.DROP_OLDEST);

    public final Flow transitionFlow;

    public StateTransitionBus() {
        W_2 stateFlow = this.transitions;
        this.transitionFlow = j_2.r(stateFlow);
    }

    @Override
    public final Flow flow() {
        return this.transitionFlow;
    }

    @Override
    public final void subscribe(SensorReading sensorReading) {
        Checks.checkNotNullParameter(sensorReading, "stateTransition");
        // Despite its name, this publishes the transition to collectors of flow().
        this.transitions.c(sensorReading);
    }
}
