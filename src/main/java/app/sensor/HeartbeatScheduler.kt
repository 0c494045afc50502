package app.sensor

/**
 * Starts and stops the uploads of stored heartbeats (bound to HeartbeatUploadScheduler).
 */
interface HeartbeatScheduler {
    suspend fun start()

    suspend fun stop()
}
