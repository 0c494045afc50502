package com.dratetec.mobilesdk.sensorengine.internal

import androidx.work.k_2
import androidx.work.l_2
import androidx.work.n_2
import app.sensor.GlobalHolder
import app.sensor.LogBroadcaster
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Starting is skipped when no engine exists, yet n_2.a() is still returned.
 */
internal suspend fun TickUploadWorkerLambda(scope: CoroutineScope) = try {
    LogBroadcaster.logWarning(scope::class.java.simpleName, "Tick Upload worker started", emptyMap())
    val appComponent = GlobalHolder.getSharedInstance()
    if (appComponent == null) {
        LogBroadcaster.logInfo(GlobalHolder::class.java.simpleName, "Sensor engine has not been initialized", emptyMap())
    }
    appComponent?.suspendLifecycle()?.start()
    n_2.a()
} catch (e: CancellationException) {
    // Keep this catch first: CancellationException is itself an Exception and would otherwise land
    // in the error branch.
    LogBroadcaster.logWarning(scope::class.java.simpleName, "Cancellation error in tick upload worker", emptyMap(), e)
    k_2()
} catch (e: Exception) {
    LogBroadcaster.logError(scope::class.java.simpleName, "Error in tick upload worker", emptyMap(), e)
    l_2()
}
