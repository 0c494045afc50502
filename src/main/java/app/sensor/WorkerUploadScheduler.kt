/*
 * Drives background uploads through WorkManager from lifecycle calls. Start and pause enqueue one
 * upload worker, resume re-enqueues it hourly from a periodic coroutine, and stop cancels both the
 * coroutine and the queued work. A mutex serialises these calls so the shared job reference
 * changes in one step.
 */
package app.sensor

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.dratetec.mobilesdk.sensorengine.internal.uploader.UploadWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.TimeUnit

internal class WorkerUploadScheduler(
    private val workManager: WorkManager,
    private val coroutineScope: CoroutineScope,
) : SuspendActions {

    companion object {
        private val attempts = 0
        /**
         * One hour in milliseconds (3,600,000), used as both the initial delay and the period on
         * resume.
         */
        private val intervalMillis = TimeUnit.HOURS.toMillis(1)
    }

    /**
     * Periodic enqueue loop started by onResume; it is cleared by stop, pause and resume.
     */
    private var uploadJob: Job? = null
    private val mutex = Mutex()

    override suspend fun onStart() {
        mutex.withLock {
            enqueueWorker()
        }
    }

    override suspend fun onStop() {
        mutex.withLock {
            uploadJob?.cancel()
            uploadJob = null

            workManager.cancelUniqueWork("UploadWorker")
        }
    }

    override suspend fun onPause() {
        mutex.withLock {
            uploadJob?.cancel()
            uploadJob = null

            enqueueWorker()
        }
    }

    override suspend fun onResume() {
        mutex.withLock {
            uploadJob?.cancel()
            uploadJob = null

            uploadJob = coroutineScope.launchPeriodic(
                initialDelayMillis = intervalMillis,
                periodMillis = intervalMillis,
            ) {
                enqueueWorker()
            }
        }
    }

    private fun enqueueWorker() {
        val constraints = Constraints(
            requiredNetworkType = NetworkType.CONNECTED,
        )

        // Retries back off exponentially starting at one minute, and the worker runs only while a
        // network connection is available.
        val workRequest = OneTimeWorkRequestBuilder<UploadWorker>()
            .setConstraints(constraints)
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                1,
                TimeUnit.MINUTES,
            )
            .build()

        LogBroadcaster.logDebug(
            tag = WorkerUploadScheduler::class.java.simpleName,
            message = "enqueue upload worker",
            fields = mapOf(
                "workRequest" to workRequest.workSpec.toString(),
            ),
            throwable = null,
        )

        // The shared unique name lets onStop cancel this work by name. APPEND_OR_REPLACE chains
        // the new request after pending work, or replaces the chain if that work failed or was
        // cancelled.
        workManager.enqueueUniqueWork(
            "UploadWorker",
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            workRequest,
        )
    }
}
