package engineapi

/**
 * What RecordingEngineProvider hands to SensorEngine2 as its app.sensor.api.PermissionsManager.
 */
interface ManualStateChanger : app.sensor.api.PermissionsManager
