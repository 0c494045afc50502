package sensorengine

/**
 * The hard-brake detection of the engine.
 */
interface SensorEngineHardBrakeDetector
