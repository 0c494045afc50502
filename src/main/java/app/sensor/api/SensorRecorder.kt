package app.sensor.api

/**
 * Part of the engine that SensorEngine2 exposes as sensorRecorder.
 */
interface SensorRecorder
