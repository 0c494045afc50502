/*
 * Holds the current SensorState in a MutableStateFlow. Sensor availability is checked once in the
 * constructor and stays fixed, while etEnabled starts from the engine configuration and is
 * replaced by setSensorState. getStateFlow exposes the flow, and getSensorState reads its current
 * value.
 */
package app.sensor;

import engine.SensorState;
import preconditions.Checks;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class SensorStateSource implements SensorStateAccess {

    public final boolean sensorAvailable;
    public final kotlinx.coroutines.flow.MutableStateFlow stateFlow;

    public SensorStateSource(SensorChecker sensorChecker, InternalEngineConfiguration internalConfig) {
        Checks.checkNotNullParameter(sensorChecker, "sensorChecker");
        Checks.checkNotNullParameter(internalConfig, "internalConfig");

        sensorAvailable = sensorChecker.check();
        stateFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new SensorState(sensorAvailable, internalConfig.etEnabled));
    }

    @Override
    public Object setSensorState(boolean etEnabled, Continuation continuation) {
        SensorState sensorState = new SensorState(this.sensorAvailable, etEnabled);
        // Setting a state equal by equals to the current one triggers no emission, because a
        // StateFlow drops equal values; setSensorState returns Unit without ever suspending.
        this.stateFlow.setValue(sensorState);
        return Unit.INSTANCE;
    }

    @Override
    public kotlinx.coroutines.flow.Flow getStateFlow() {
        return this.stateFlow;
    }

    @Override
    public SensorState getSensorState() {
        return (SensorState) this.stateFlow.getValue();
    }
}
