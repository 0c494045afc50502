package engineapi

/**
 * What RecordingEngineProvider hands to SensorEngine2 as its app.sensor.api.FilterEngineManager.
 */
interface StateSource : app.sensor.api.FilterEngineManager
