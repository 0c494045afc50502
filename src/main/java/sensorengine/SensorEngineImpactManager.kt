package sensorengine

/**
 * The impact reporting of the engine.
 */
interface SensorEngineImpactManager
