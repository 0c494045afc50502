package sensorengine

/**
 * The SDK version that the host SDK hands to the engine.
 */
interface SensorEngineSdkVersion
