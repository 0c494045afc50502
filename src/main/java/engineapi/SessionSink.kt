package engineapi

/**
 * What RecordingEngineProvider hands to SensorEngine2 as its app.sensor.api.HardBrakeDetector.
 */
interface SessionSink : app.sensor.api.HardBrakeDetector
