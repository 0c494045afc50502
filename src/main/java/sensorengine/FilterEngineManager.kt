package sensorengine

/**
 * The filter engine (trip detection) control of the engine.
 */
interface FilterEngineManager
