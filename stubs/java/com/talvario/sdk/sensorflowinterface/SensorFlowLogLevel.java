package com.talvario.sdk.sensorflowinterface;

/** Stand-in for the log levels of the sensor-flow library, which no registry serves. */
public enum SensorFlowLogLevel {
    DEBUG,
    INFO,
    WARNING,
    ERROR
}
