/*
 * Maps a raw configuration map to upload batch sizes, sending one UploadChunkSizeConfiguration
 * downstream for each emitted map.
 */
package app.sensor

import app.config.IntHashUtil
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadChunkSizeConfiguration
import kotlinx.coroutines.flow.FlowCollector

class UploadChunkSizeMapper(
    private val downstream: FlowCollector<UploadChunkSizeConfiguration>,
) : FlowCollector<Map<String, Any>> {
    override suspend fun emit(value: Map<String, Any>) {
        // When asIntOrNull yields null for a key, that size falls back to 10000, or to 100 for
        // events.
        downstream.emit(UploadChunkSizeConfiguration(IntHashUtil.asIntOrNull(value["b_upload_batch_size_imu"]) ?: 10000, IntHashUtil.asIntOrNull(value["b_upload_batch_size_other"]) ?: 10000, IntHashUtil.asIntOrNull(value["b_upload_batch_size_trip_context"]) ?: 10000, IntHashUtil.asIntOrNull(value["b_upload_batch_size_events"]) ?: 100))
    }
}
