package app.sensor

import com.google.gson.Gson
import dagger.Lazy
import kotlinx.coroutines.flow.first
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class HeartbeatUploader(
    private val heartbeatUploaderApi: Lazy<HeartbeatApi>,
    private val idProvider: IdProvider,
    private val gson: Gson
) : HeartbeatDao2 {

    override suspend fun upload(heartbeats: List<Heartbeat>) {
        // Only the first id emitted is read; a null value or null id throws MissingIdException
        // before any request is built.
        val currentId = idProvider.idFlow().first()?.id ?: throw MissingIdException()
        val requestBody = gson.toJson(heartbeats).toRequestBody("application/json".toMediaType())
        // The API is created on first upload, not at construction.
        heartbeatUploaderApi.get().postHeartbeat("application/json", currentId, requestBody)
    }
}
