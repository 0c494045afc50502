package app.sensor;

/**
 * Single accessor for the driving-state stream.
 */
public interface DrivingStateSource {
    kotlinx.coroutines.flow.h_2 getStateFlow();
}
