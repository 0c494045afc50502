/*
 * Downloads one model file as the first of two work steps. It reads the request Id, the file name
 * and the model type, name and version from the input data, fetches the body from the model API
 * and copies it into tempDirectory for that Id. ModelSaveWorker looks for the file there under the
 * same Id and file name. An uninitialized engine or a failed fetch or write yields a retry, and a
 * missing file name yields a failure.
 */
package com.dratetec.mobilesdk.sensorengine.internal.modeldownload

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.sensor.GlobalHolder
import app.sensor.LogBroadcaster
import java.io.File
import java.util.concurrent.CancellationException

/**
 * First step of a model download request (ModelDownloadController): fetches the model named in the
 * input data and leaves it in the request's temporary directory for ModelSaveWorker.
 */
class ModelDownloadWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val component = GlobalHolder.getSharedInstance()
        if (component == null) {
            LogBroadcaster.logInfo(GlobalHolder::class.java.simpleName, "Sensor engine has not been initialized", emptyMap())
            return Result.retry()
        }
        // A missing Id reads as 0, so all such requests share the directory modeldownload/0.
        val id = inputData.getInt("Id", 0)
        val fileName = inputData.getString("FileName") ?: return Result.failure()
        val details = mapOf("filename" to fileName, "id" to id.toString())
        return try {
            val body = component.modelApi().getModel(
                inputData.getString("ModelType"),
                inputData.getString("ModelName"),
                inputData.getString("ModelVersion"),
            )
            val directory = tempDirectory(applicationContext, id).apply { mkdirs() }
            body.byteStream().use { input -> File(directory, fileName).outputStream().use { input.copyTo(it) } }
            LogBroadcaster.logInfo(javaClass.simpleName, "Model downloaded", details)
            Result.success()
        } catch (e: CancellationException) {
            // Rethrown before the Exception catch can turn the cancellation into a retry, since
            // this CancellationException is an IllegalStateException.
            throw e
        } catch (e: Exception) {
            LogBroadcaster.logError(javaClass.simpleName, "Failed model download", details, e)
            Result.retry()
        }
    }

    companion object {
        /**
         * Where the download of request id is kept until it is saved.
         */
        fun tempDirectory(context: Context, id: Int): File = File(context.cacheDir, "modeldownload/$id")
    }
}
