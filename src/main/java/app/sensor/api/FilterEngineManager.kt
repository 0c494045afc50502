package app.sensor.api

/**
 * Part of the engine that SensorEngine2 exposes as filterEngineManager (the host SDK sees it as sensorengine.FilterEngineManager).
 */
interface FilterEngineManager : sensorengine.FilterEngineManager
