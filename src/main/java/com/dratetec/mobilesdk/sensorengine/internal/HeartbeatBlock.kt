/*
 * Runs the shared component's heartbeat upload and turns its outcome into a WorkManager result:
 * success, failure on cancellation, retry on any other exception.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import androidx.work.ListenableWorker.Result
import app.sensor.GlobalHolder
import app.sensor.LogBroadcaster
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

/**
 * Body of DailyHeartbeatWorker: uploads the stored heartbeats of the day; an error asks for a retry.
 */
internal class HeartbeatBlock {
    suspend fun invoke(scope: CoroutineScope): Result = try {
        LogBroadcaster.logInfo(scope::class.java.simpleName, "Daily heartbeat worker started", emptyMap())
        val component = GlobalHolder.getSharedInstance()
        // With no initialized engine nothing is uploaded, yet the work still succeeds and is not
        // retried.
        if (component == null) {
            LogBroadcaster.logInfo(GlobalHolder::class.java.simpleName, "Sensor engine has not been initialized", emptyMap())
        }
        component?.heartbeatUploadJob()?.runJob()
        Result.success()
    } catch (e: CancellationException) {
        LogBroadcaster.logWarning(scope::class.java.simpleName, "Cancellation error in daily heartbeat worker", emptyMap(), e)
        Result.failure()
    } catch (e: Exception) {
        LogBroadcaster.logError(scope::class.java.simpleName, "Error in daily heartbeat worker", emptyMap(), e)
        Result.retry()
    }
}
