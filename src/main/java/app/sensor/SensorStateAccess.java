package app.sensor;

import engine.SensorState;

import kotlin.coroutines.Continuation;

/** The engine's sensor state, read once or watched, with its et flag set (SensorStateSource). */
public interface SensorStateAccess {
    Object setSensorState(boolean etEnabled, Continuation continuation);

    kotlinx.coroutines.flow.Flow getStateFlow();

    SensorState getSensorState();
}
