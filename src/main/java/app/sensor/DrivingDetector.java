/*
 * Holds a current TripStatus, takes boolean updates as a suspend call, and offers a Flow of
 * changes.
 */
package app.sensor;

public interface DrivingDetector {
    engine.TripStatus currentState();

    Object update(boolean value, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    kotlinx.coroutines.flow.Flow changes();
}
