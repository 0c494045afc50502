/*
 * Body of the tick upload worker: it logs the start, starts the shared component's lifecycle when
 * the engine exists, and maps the outcome to a WorkManager result.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import androidx.work.ListenableWorker.Result
import app.sensor.GlobalHolder
import app.sensor.LogBroadcaster
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

internal suspend fun TickUploadWorkerLambda(scope: CoroutineScope) = try {
    LogBroadcaster.logWarning(scope::class.java.simpleName, "Tick Upload worker started", emptyMap())
    val appComponent = GlobalHolder.getSharedInstance()
    // A missing instance is only logged; the job still returns success, so WorkManager does not
    // retry it.
    if (appComponent == null) {
        LogBroadcaster.logInfo(GlobalHolder::class.java.simpleName, "Sensor engine has not been initialized", emptyMap())
    }
    appComponent?.suspendLifecycle()?.start()
    Result.success()
} catch (e: CancellationException) {
    // Cancellation is caught before the general branch and yields failure instead of retry.
    LogBroadcaster.logWarning(scope::class.java.simpleName, "Cancellation error in tick upload worker", emptyMap(), e)
    Result.failure()
} catch (e: Exception) {
    LogBroadcaster.logError(scope::class.java.simpleName, "Error in tick upload worker", emptyMap(), e)
    // Any other exception asks WorkManager to run the work again later.
    Result.retry()
}
