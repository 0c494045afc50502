/*
 * Runs the heartbeat upload job as background work through the shared engine component. When the
 * engine is not initialized, it logs this and reports success, so no retry is queued. A
 * cancellation ends the work as a failure, and any other exception asks WorkManager to retry.
 */
package com.dratetec.mobilesdk.sensorengine.internal.heartbeatuploader

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.sensor.GlobalHolder
import app.sensor.LogBroadcaster
import java.util.concurrent.CancellationException

/**
 * Unique work "HeartbeatUploadWorker" (HeartbeatUploadScheduler): uploads the stored heartbeats.
 */
class HeartbeatUploadWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val component = GlobalHolder.getSharedInstance()
        if (component == null) {
            LogBroadcaster.logInfo(GlobalHolder::class.java.simpleName, "Sensor engine has not been initialized", emptyMap())
            return Result.success()
        }
        return try {
            component.heartbeatUploadJob().runJob()
            Result.success()
        } catch (e: CancellationException) {
            LogBroadcaster.logWarning(javaClass.simpleName, "Cancellation error in heartbeat upload worker", emptyMap(), e)
            Result.failure()
        } catch (e: Exception) {
            LogBroadcaster.logError(javaClass.simpleName, "Error in heartbeat upload worker", emptyMap(), e)
            Result.retry()
        }
    }
}
