package app.sensor;

import kotlin.coroutines.Continuation;

/**
 * Starts collecting what the sensor flow needs; suspends while collecting.
 */
public interface SensorCollectionStarter {
    Object collectSensors(Continuation continuation);
}
