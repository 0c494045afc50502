package com.talvario.sdk.sensorflowinterface;

/** Stand-in for the sensor kinds of the sensor-flow library, which no registry serves. */
public enum SensorFlowSensorType {
    ACCELEROMETER,
    GYROSCOPE,
    LOCATION,
    MAGNETOMETER,
    PRESSURE,
    QUATERNION,
    USER_ACCELERATION
}
