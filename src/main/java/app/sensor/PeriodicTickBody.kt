package app.sensor

/**
 * One round of the in-process tick upload loop: hands the upload to the tick upload worker.
 */
class PeriodicTickBody(private val scheduler: TickUploadScheduler) : suspend () -> Unit {
    override suspend fun invoke() {
        scheduler.enqueueWorker()
    }
}
