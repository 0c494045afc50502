package app.sensor;

/**
 * Source of sensor readings, exposed as a flow, with a separate subscribe entry point.
 */
public interface SensorFlowSource2 {
    kotlinx.coroutines.flow.h_2 flow();

    void subscribe(SensorReading reading);
}
