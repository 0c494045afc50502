package app.sensor;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * The enhanced trip manager (SensorStateSource, bound as ServiceFactory3's DrivingDetector): its
 * state, its changes and the switch of enhanced trip recording, which are DrivingDetector's
 * currentState, changes and update under their other names.
 */
public interface SensorStateAccess extends DrivingDetector {
    Object setSensorState(boolean etEnabled, Continuation<? super kotlin.Unit> continuation);

    Flow getStateFlow();

    engine.SensorState getSensorState();

    @Override
    default engine.TripStatus currentState() {
        return getSensorState();
    }

    @Override
    default Object update(boolean value, Continuation<? super kotlin.Unit> continuation) {
        return setSensorState(value, continuation);
    }

    @Override
    default Flow changes() {
        return getStateFlow();
    }
}
