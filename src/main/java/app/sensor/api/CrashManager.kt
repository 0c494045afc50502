package app.sensor.api

/**
 * Part of the engine that SensorEngine2 exposes as crashManager (the host SDK sees it as sensorengine.SensorEngineCrashManager).
 */
interface CrashManager : sensorengine.SensorEngineCrashManager
