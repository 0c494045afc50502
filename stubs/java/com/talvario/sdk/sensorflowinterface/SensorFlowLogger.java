package com.talvario.sdk.sensorflowinterface;

/** Stand-in for the log callback of the sensor-flow library, which no registry serves. */
public interface SensorFlowLogger {
    void logSensorFlow(SensorFlowLogLevel level, String tag, String message);
}
