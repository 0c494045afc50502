package sensorengine

/**
 * The identity (user and device ids) that the host SDK hands to the engine.
 */
interface SensorEngineIdProvider
