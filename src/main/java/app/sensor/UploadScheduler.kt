/*
 * Runs four upload steps in a fixed order, each finishing before the next starts, so a throw skips
 * the later steps.
 */
package app.sensor

class UploadScheduler(
    val uploader: Flusher,
    val heartbeatUploader: SuspendJob,
    val heartbeatTriggerer: DataSink,
    val tickFileUploadFacade: TickFileUploadFacade
) {
    suspend fun uploadAll() {
        this.heartbeatTriggerer.flush()
        this.uploader.flush()
        this.heartbeatUploader.runJob()
        this.tickFileUploadFacade.upload()
    }
}
