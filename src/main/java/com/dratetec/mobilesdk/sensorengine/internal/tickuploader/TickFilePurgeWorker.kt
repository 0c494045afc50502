/*
 * Runs one housekeeping purge of the tick files as background work, reaching the purger through
 * the engine's shared component. The returned Result tells WorkManager whether the run is done,
 * should stop, or should be tried again.
 */
package com.dratetec.mobilesdk.sensorengine.internal.tickuploader

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.sensor.GlobalHolder
import app.sensor.LogBroadcaster
import com.dratetec.mobilesdk.sensorengine.internal.tickuploader.model.TickFilePurgeScope
import java.util.concurrent.CancellationException

/**
 * Periodic work "TickFilePurgeWorker" (every 12 hours, TickFilePurgeScheduler): deletes the tick
 * files outside the kept time window.
 */
class TickFilePurgeWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        LogBroadcaster.logWarning(javaClass.simpleName, "Tick file purge worker started", emptyMap())
        val component = GlobalHolder.getSharedInstance()
        // With no initialized engine there is no purger. Reporting success ends this run quietly
        // instead of failing it or asking for a retry.
        if (component == null) {
            LogBroadcaster.logInfo(GlobalHolder::class.java.simpleName, "Sensor engine has not been initialized", emptyMap())
            return Result.success()
        }
        return try {
            component.tickFilePurger().purge(TickFilePurgeScope.HOUSEKEEPING)
            Result.success()
        } catch (e: CancellationException) {
            LogBroadcaster.logWarning(javaClass.simpleName, "Cancellation error in tick file purge worker", emptyMap(), e)
            Result.failure()
        } catch (e: Exception) {
            LogBroadcaster.logError(javaClass.simpleName, "Error in tick file purge worker", emptyMap(), e)
            Result.retry()
        }
    }
}
