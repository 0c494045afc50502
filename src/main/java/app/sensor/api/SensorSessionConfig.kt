package app.sensor.api

/**
 * Part of the engine that SensorEngine2 exposes as sensorSessionConfig (the host SDK sees it as sensorengine.SensorEngineSdkConfiguration).
 */
interface SensorSessionConfig : sensorengine.SensorEngineSdkConfiguration
