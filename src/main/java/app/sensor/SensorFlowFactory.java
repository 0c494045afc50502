/*
 * Contract for building a configured sensor flow state from state configuration parameters.
 */
package app.sensor;

public interface SensorFlowFactory {
    ConfiguredState createSensorFlow(StateConfigParams stateConfigParams);
}
