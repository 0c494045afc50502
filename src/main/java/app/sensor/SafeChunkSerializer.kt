package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadChunk
import java.io.IOException

/**
 * The chunk serializer over the chunk encoder: a chunk that cannot be encoded is logged and gives
 * no bytes instead of an exception.
 */
class SafeChunkSerializer(private val encoder: UploadChunkEncoder) : ChunkSerializer {
    override fun serialize(uploadChunk: UploadChunk, flag: Boolean): ByteArray? = try {
        encoder.encodeChunk(uploadChunk, flag)
    } catch (e: IOException) {
        LogBroadcaster.logError(javaClass.simpleName, "Upload chunk encoding failure", emptyMap(), e)
        null
    }
}
