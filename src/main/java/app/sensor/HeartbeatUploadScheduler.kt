/*
 * Schedules a one-time heartbeat upload through WorkManager that runs only with a connected
 * network and retries with exponential backoff. Start enqueues the work and stop cancels it by the
 * same unique name.
 */
package app.sensor

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.sensor.LogBroadcaster
import com.dratetec.mobilesdk.sensorengine.internal.heartbeatuploader.HeartbeatUploadWorker
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.TimeUnit

internal class HeartbeatUploadScheduler(private val workManager: WorkManager) : HeartbeatScheduler {
    /**
     * Serialises start and stop so they cannot interleave; calling enqueueUploadWork directly does
     * not take this lock.
     */
    private val mutex = Mutex()

    override suspend fun start() {
        mutex.withLock {
            enqueueUploadWork()
        }
    }

    override suspend fun stop() {
        mutex.withLock {
            workManager.cancelUniqueWork("HeartbeatUploadWorker")
        }
    }

    fun enqueueUploadWork() {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val workRequest = OneTimeWorkRequestBuilder<HeartbeatUploadWorker>()
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.MINUTES)
            .build()
        LogBroadcaster.logInfo(
            tag = HeartbeatUploadScheduler::class.java.simpleName,
            message = "Enqueue heartbeat upload worker work request.",
            fields = mapOf("workRequest" to workRequest.id.toString()),
        )
        // Because the unique name matches the one stop cancels and the policy is REPLACE, each
        // call swaps out any pending heartbeat request, so repeated starts leave a single queued
        // request.
        workManager.enqueueUniqueWork(
            "HeartbeatUploadWorker",
            ExistingWorkPolicy.REPLACE,
            workRequest,
        )
    }
}
