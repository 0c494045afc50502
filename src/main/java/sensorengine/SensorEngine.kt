package sensorengine

/**
 * The sensor engine as the host SDK sees it: switched on and off, started once, and its parts.
 */
interface SensorEngine {
    val crashManager: SensorEngineCrashManager
    val filterEngineManager: FilterEngineManager
    val hardBrakeDetector: SensorEngineHardBrakeDetector
    val manualStateManager: DrivingStateListener
    val impactManager: SensorEngineImpactManager
    val tickFileUploadManager: TickUploadSink
    val permissionsManager: app.sensor.api.PermissionsManager
    val recordingManager: app.sensor.api.RecordingManager
    val sensorPlayback: app.sensor.api.SensorPlayback
    val sensorRecorder: app.sensor.api.SensorRecorder

    suspend fun enableSensorEngine(isEnabled: Boolean)

    suspend fun runEngineStartup()

    /** Switches the engine off and clears its stored data, when the driver signs out. */
    suspend fun logout()
}
