package app.sensor

import com.talvario.mobilesdk.internalcoreapi.internal.NetworkErrorExtractor
import kotlinx.coroutines.withContext

/**
 * The heartbeat upload (SuspendJob of the heartbeat workers and of UploadScheduler): the stored
 * heartbeats are posted in one request and deleted once the server took them, or refused them with
 * a client error. Any other failure keeps them and is rethrown, so that the worker retries.
 */
class HeartbeatUploadJob(
    private val dispatcherProvider: FlowProvider,
    private val heartbeatStore: HeartbeatStore,
    private val heartbeatUploader: HeartbeatDao2,
    private val networkErrorExtractor: NetworkErrorExtractor,
) : SuspendJob {
    override suspend fun runJob(): Unit? = withContext(dispatcherProvider.gyroscopeFlow) {
        val heartbeats = heartbeatStore.loadHeartbeats()
        if (heartbeats.isNotEmpty()) {
            try {
                heartbeatUploader.upload(heartbeats)
            } catch (e: Throwable) {
                if (networkErrorExtractor.extract(e).statusCode !in HttpStatusRanges.clientErrorRange) {
                    throw e
                }
                LogBroadcaster.logWarning(javaClass.simpleName, "Heartbeats refused, dropped", mapOf("count" to heartbeats.size), e)
            }
            heartbeatStore.deleteHeartbeats(heartbeats)
        }
        null
    }
}
