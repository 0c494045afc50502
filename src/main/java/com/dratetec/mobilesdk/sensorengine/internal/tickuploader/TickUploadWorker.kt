/*
 * Background work that runs the tick upload inside a coroutine scope of its own.
 */
package com.dratetec.mobilesdk.sensorengine.internal.tickuploader

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.dratetec.mobilesdk.sensorengine.internal.TickUploadWorkerLambda
import kotlinx.coroutines.coroutineScope

/**
 * Unique work "TickUploadWorker" (TickUploadScheduler): uploads the tick files on disk.
 */
class TickUploadWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = coroutineScope {
        // coroutineScope waits for every child launched in this scope. Its value, the lambda's
        // Result, becomes the value of doWork.
        TickUploadWorkerLambda(this)
    }
}
