/*
 * Exposes three location Flow sources, two of which take a SensorReading that shapes the stream.
 */
package app.sensor;

public interface LocationManagerWrapper {
    kotlinx.coroutines.flow.Flow locationFlow();

    kotlinx.coroutines.flow.Flow locationFlowWithRequest(SensorReading sensorReading);

    kotlinx.coroutines.flow.Flow passiveLocationFlow(SensorReading sensorReading);
}
