/*
 * A logger that can be connected to another logger and later disconnected.
 */
package app.sensor;

import sensorengine.SensorEngineLogger;

public interface ChainableFlow extends SensorEngineLogger {
    void connect(SensorEngineLogger flow);
    void disconnect();
}
