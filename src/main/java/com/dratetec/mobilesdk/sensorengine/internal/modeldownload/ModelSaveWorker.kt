/*
 * Saves a downloaded model as the second work step. It rebuilds a ModelSaveRequest from the input
 * data, pointing its source at ModelDownloadWorker.tempDirectory for the same Id. It passes the
 * request to the engine's model saver and maps each SaveResult to the work result of the same
 * name.
 */
package com.dratetec.mobilesdk.sensorengine.internal.modeldownload

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.sensor.GlobalHolder
import app.sensor.LogBroadcaster
import app.sensor.ModelInfo
import app.sensor.ModelSaveRequest
import com.dratetec.mobilesdk.sensorengine.internal.SaveResult

/**
 * Second step of a model download request: hands the downloaded file to the model saver and turns
 * its SaveResult into the work result.
 */
class ModelSaveWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val component = GlobalHolder.getSharedInstance()
        if (component == null) {
            LogBroadcaster.logInfo(GlobalHolder::class.java.simpleName, "Sensor engine has not been initialized", emptyMap())
            // Unlike the heartbeat worker, which reports success here, an uninitialized engine is
            // retried.
            return Result.retry()
        }
        val id = inputData.getInt("Id", 0)
        // Each of the five string inputs is required: if any is missing, its elvis returns failure
        // at once, before the request is built or the saver runs.
        val request = ModelSaveRequest(
            id,
            ModelInfo(
                inputData.getString("ModelType") ?: return Result.failure(),
                inputData.getString("ModelName") ?: return Result.failure(),
                inputData.getString("ModelVersion") ?: return Result.failure(),
            ),
            ModelDownloadWorker.tempDirectory(applicationContext, id).path,
            inputData.getString("DestinationDirectory") ?: return Result.failure(),
            inputData.getString("FileName") ?: return Result.failure(),
        )
        return when (component.modelSaver().read(request)) {
            SaveResult.SUCCESS -> Result.success()
            SaveResult.RETRY -> Result.retry()
            SaveResult.FAILURE -> Result.failure()
        }
    }
}
