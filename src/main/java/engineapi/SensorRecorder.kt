package engineapi

/**
 * What RecordingEngineProvider hands to SensorEngine2 as its app.sensor.api.RecordingManager.
 */
interface SensorRecorder : app.sensor.api.RecordingManager
