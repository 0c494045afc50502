package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadChunkSizeConfiguration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import sensorengine.SensorEngineSdkConfiguration

/**
 * The rows per upload chunk of each table group, read from the signed-in user's remote
 * configuration when an upload starts, as `UploadChunkSizeMapper` reads them.
 */
class UploadSettings(private val sdkConfiguration: SensorEngineSdkConfiguration) {
    suspend fun chunkSizes(): UploadChunkSizeConfiguration =
        flow { sdkConfiguration.configurationFlow().collect(UploadChunkSizeMapper(this)) }.first()
}
