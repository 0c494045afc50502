package engineapi

/**
 * What RecordingEngineProvider hands to SensorEngine2 as its app.sensor.api.ManualStateManager.
 */
interface DrivingStateListener : app.sensor.api.ManualStateManager
