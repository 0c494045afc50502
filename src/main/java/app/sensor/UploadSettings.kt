package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadChunkSizeConfiguration
import kotlinx.coroutines.flow.first
import sensorengine.SensorEngineSdkConfiguration

/**
 * The rows per upload chunk of each table group, read from the signed-in user's remote
 * configuration (`b_upload_batch_size_{imu,other,events,trip_context}`) when an upload starts; a
 * missing or unreadable key gives the default size.
 */
class UploadSettings(private val sdkConfiguration: SensorEngineSdkConfiguration) {
    suspend fun chunkSizes(): UploadChunkSizeConfiguration {
        val configuration = sdkConfiguration.configurationFlow().first()
        fun size(key: String) = configuration["b_upload_batch_size_$key"]?.toIntOrNull()?.takeIf { it > 0 } ?: DEFAULT_CHUNK_SIZE
        return UploadChunkSizeConfiguration(size("imu"), size("other"), size("trip_context"), size("events"))
    }

    companion object {
        const val DEFAULT_CHUNK_SIZE = 1000
    }
}
