package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.DataBatch
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.TableGroup
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadChunk
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadResult
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadSession
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The engine's batch upload (the Flusher of UploadScheduler and UploadWorker2, ProviderFactory
 * case 2): each table group's recorded rows, events first, are cut into chunks of the group's size,
 * each chunk is packed and posted as one report under the device's id, and its rows are deleted
 * once the server took them (or refused them for good). A chunk worth another try keeps its rows,
 * and the flush then fails so that its worker retries.
 */
class SessionUploader(
    private val uploadBatchHandler: BatchRepository,
    private val uploadSettings: UploadSettings,
    private val chunkSerializer: ChunkSerializer,
    private val uploader: Uploader,
    private val tripInfo: TripInfo,
    private val uploadContextProvider: UploadContextProvider,
) : Flusher {
    private val mutex = Mutex()
    private var retries = 0

    override suspend fun flush(): Unit? = mutex.withLock {
        retries = 0
        val session = UploadSession(UUID.randomUUID().toString(), System.currentTimeMillis())
        val sizes = uploadSettings.chunkSizes()
        for (group in TableGroup.values().sortedByDescending { it.isPriority() }) {
            @Suppress("UNCHECKED_CAST")
            val batches = uploadBatchHandler.observeTable(group) as Flow<DataBatch>
            chunks(batches, group.batchSize(sizes)).collect(UploadCollector(this, session, group))
        }
        if (retries > 0) {
            throw IOException("$retries upload chunk(s) kept for another try")
        }
        null
    }

    /**
     * Posts one chunk of batches of [session]; [priority] chooses the chunk's packing.
     */
    suspend fun upload(batches: List<DataBatch>, session: UploadSession, priority: Boolean) {
        val report = chunkSerializer.serialize(UploadChunk(session, uploadContextProvider.uploadContext, batches), priority)
            ?: throw IOException("Upload chunk could not be packed")
        when (uploader.upload(report, tripInfo.driveId)) {
            UploadResult.RETRY -> retries++
            else -> uploadBatchHandler.uploadBatches(batches)
        }
    }

    /** The batches regrouped into lists of [size] rows at most (the last list may hold fewer). */
    private fun chunks(batches: Flow<DataBatch>, size: Int): Flow<List<DataBatch>> = flow {
        val chunk = mutableListOf<DataBatch>()
        var rows = 0
        batches.collect { batch ->
            var rest = batch.dataPoints
            while (rest.isNotEmpty()) {
                val taken = rest.take(size.coerceAtLeast(1) - rows)
                chunk += DataBatch(batch.tableName, taken)
                rows += taken.size
                rest = rest.drop(taken.size)
                if (rows >= size) {
                    emit(chunk.toList())
                    chunk.clear()
                    rows = 0
                }
            }
        }
        if (chunk.isNotEmpty()) {
            emit(chunk.toList())
        }
    }
}
