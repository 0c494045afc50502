package engine;

/**
 * The enhanced trip state as SensorStateSource keeps it: whether the sensors that enhanced trip
 * recording needs are there, and whether it is switched on. It is the TripStatus that the mode
 * manager and the trip state mapper read.
 */
public final class SensorState extends TripStatus {
    public SensorState(boolean sensorAvailable, boolean etEnabled) {
        super(sensorAvailable, etEnabled);
    }
}
