package engineapi

/**
 * What RecordingEngineProvider hands to SensorEngine2 as its app.sensor.api.ImpactManager.
 */
interface SessionListener : app.sensor.api.ImpactManager
