/*
 * Background work that calls uploadAll on the engine's shared upload scheduler and turns the
 * outcome into a WorkManager Result.
 */
package com.dratetec.mobilesdk.sensorengine.internal.uploader

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.sensor.GlobalHolder
import app.sensor.LogBroadcaster
import java.util.concurrent.CancellationException

/**
 * Unique work "UploadWorker" (WorkerUploadScheduler): runs the engine's upload steps, in order,
 * and asks for a retry when one of them throws.
 */
class UploadWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val component = GlobalHolder.getSharedInstance()
        // Before the engine is initialized there is no scheduler to call. Success ends the run
        // without failing it or scheduling a retry.
        if (component == null) {
            LogBroadcaster.logInfo(GlobalHolder::class.java.simpleName, "Sensor engine has not been initialized", emptyMap())
            return Result.success()
        }
        return try {
            component.uploadScheduler().uploadAll()
            Result.success()
        } catch (e: CancellationException) {
            LogBroadcaster.logWarning(javaClass.simpleName, "Cancellation error in upload worker", emptyMap(), e)
            Result.failure()
        } catch (e: Exception) {
            // Any other error asks WorkManager to run the work again later under its backoff
            // policy.
            LogBroadcaster.logError(javaClass.simpleName, "Error in upload worker", emptyMap(), e)
            Result.retry()
        }
    }
}
