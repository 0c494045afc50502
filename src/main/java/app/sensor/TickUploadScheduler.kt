/*
 * Drives tick uploads in two ways: one-time WorkManager jobs under a single unique name, and a
 * periodic coroutine task started by resume. start and pause enqueue a worker, pause and resume
 * first cancel any running periodic job, and stop cancels both. A mutex serialises these four
 * commands so only one of them changes uploadJob at a time.
 */
package app.sensor

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.dratetec.mobilesdk.sensorengine.internal.tickuploader.TickUploadWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.TimeUnit

class TickUploadScheduler(
    private val workManager: WorkManager,
    private val coroutineScope: CoroutineScope,
) : AsyncCommands {
    private var uploadJob: Job? = null
    private val mutex = Mutex()

    override suspend fun start() = mutex.withLock {
        enqueueWorker()
    }

    override suspend fun stop(): Unit = mutex.withLock {
        uploadJob?.cancel()
        uploadJob = null
        workManager.cancelUniqueWork(TICK_UPLOAD_WORK_NAME)
    }

    override suspend fun pause() = mutex.withLock {
        uploadJob?.cancel()
        uploadJob = null
        enqueueWorker()
    }

    override suspend fun resume() = mutex.withLock {
        uploadJob?.cancel()
        uploadJob = null
        // Both the repeat interval and the initial delay are INTERVAL_MILLIS, 3,600,000 ms, and
        // the task receives this scheduler.
        uploadJob = coroutineScope.launch(
            block = PeriodicTask(
                repeatIntervalMillis = INTERVAL_MILLIS,
                initialDelayMillis = INTERVAL_MILLIS,
                task = PeriodicTickBody(this@TickUploadScheduler),
            ),
        )
    }

    fun enqueueWorker() {
        val constraints = Constraints(
            requiredNetworkType = NetworkType.CONNECTED,
        )

        // The worker waits 5 seconds, needs a connected network, and on retry backs off
        // exponentially from 1 minute.
        val uploadRequest = OneTimeWorkRequestBuilder<TickUploadWorker>()
            .setConstraints(constraints)
            .setInitialDelay(5, TimeUnit.SECONDS)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.MINUTES)
            .build()
        LogBroadcaster.i(
            source = javaClass.simpleName,
            msg = "enqueue tick upload worker",
            details = mapOf("workRequest" to uploadRequest.id.toString()),
        )
        // APPEND_OR_REPLACE chains the request after pending work of the same name, or starts a
        // new chain if that work failed or was cancelled.
        workManager.enqueueUniqueWork(
            TICK_UPLOAD_WORK_NAME,
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            uploadRequest,
        )
    }

    companion object {
        private const val TICK_UPLOAD_WORK_NAME = "TickUploadWorker"
        private val INTERVAL_MILLIS = TimeUnit.HOURS.toMillis(1)
    }
}
