/*
 * Uploads a batch of heartbeat records as one JSON array, keyed by the current device id, through
 * an API object that is only obtained from the Lazy on the first upload.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HeartbeatData
import com.google.gson.Gson
import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider
import dagger.Lazy
import kotlinx.coroutines.flow.first
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class HeartbeatUploader(
    private val heartbeatUploaderApi: Lazy<HeartbeatApi>,
    private val idProvider: IdProvider,
    private val gson: Gson
) : HeartbeatDao2 {

    override suspend fun upload(heartbeats: List<HeartbeatData>) {
        // Waits for the first identity value; a null identity or a null device id throws
        // MissingIdException before the list is serialised or any request is made.
        val currentId = idProvider.identityFlow.first()?.deviceId ?: throw MissingIdException()
        val requestBody = gson.toJson(heartbeats).toRequestBody("application/json".toMediaType())
        heartbeatUploaderApi.get().postHeartbeat("application/json", currentId, requestBody)
    }
}
