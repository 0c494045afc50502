/*
 * Runs a fresh HeartbeatBlock as WorkManager background work and returns the Result it produces.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.heartbeat

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.dratetec.mobilesdk.sensorengine.internal.HeartbeatBlock
import kotlinx.coroutines.supervisorScope

class DailyHeartbeatWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    /**
     * supervisorScope stops one failing child coroutine from cancelling its siblings launched by
     * the block.
     */
    override suspend fun doWork(): Result = supervisorScope {
        HeartbeatBlock().invoke(this)
    }
}
