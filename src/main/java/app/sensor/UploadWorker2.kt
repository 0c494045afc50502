package app.sensor

import kotlinx.coroutines.withContext

class UploadWorker2(
    private val uploader: Flusher,
    private val heartbeatUploader: SuspendJob,
    private val tickFileUploadFacade: TickFileUploadFacade,
    private val dispatcherProvider: FlowProvider,
) : Initializer {
    /**
     * Runs on the dispatcher from dispatcherProvider, not on the caller's.
     */
    override suspend fun initialize() = withContext(dispatcherProvider.locationFlow) {
        // The steps of UploadScheduler.uploadAll after its heartbeat flush, in the same order.
        uploader.flush()
        heartbeatUploader.runJob()
        tickFileUploadFacade.upload()
    }
}
