package sensorengine

/**
 * The crash detection of the engine.
 */
interface SensorEngineCrashManager
