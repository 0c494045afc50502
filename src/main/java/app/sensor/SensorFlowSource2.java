/*
 * Provides a sensor Flow and accepts StateTransition callbacks through subscribe.
 */
package app.sensor;

public interface SensorFlowSource2 {
    kotlinx.coroutines.flow.Flow flow();

    void subscribe(StateTransition reading);
}
