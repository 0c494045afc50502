package app.sensor.api

/**
 * Part of the engine that SensorEngine2 exposes as impactManager (the host SDK sees it as sensorengine.SensorEngineImpactManager).
 */
interface ImpactManager : sensorengine.SensorEngineImpactManager
