package engineapi

/**
 * What RecordingEngineProvider hands to SensorEngine2 as its app.sensor.api.SensorSessionConfig.
 */
interface SensorDataHub : app.sensor.api.SensorSessionConfig
