package engineapi

/**
 * What RecordingEngineProvider hands to SensorEngine2 as its app.sensor.api.TickFileUploadManager.
 */
interface TickUploadSink : app.sensor.api.TickFileUploadManager {
    /** Applies a new upload configuration. */
    suspend fun applyEvent(event: engine.TickEvent)

    suspend fun uploadTickFiles()

    suspend fun rotateTickFile()

    /** Rotates the current tick file, then uploads. */
    suspend fun rotateAndUpload()
}
