package engineapi

/**
 * What RecordingEngineProvider hands to SensorEngine2 as its app.sensor.api.SensorRecorder.
 */
interface RecorderState : app.sensor.api.SensorRecorder
