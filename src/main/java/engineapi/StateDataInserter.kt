package engineapi

/**
 * What RecordingEngineProvider hands to SensorEngine2 as its app.sensor.api.CrashManager.
 */
interface StateDataInserter : app.sensor.api.CrashManager
