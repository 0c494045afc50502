package app.sensor.api

/**
 * Part of the engine that SensorEngine2 exposes as recordingManager.
 */
interface RecordingManager {
    /** Starts recording: the automatic mode, unless a mode was applied before. */
    suspend fun start()
}
