package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.SaveResult
import java.io.File
import java.io.IOException

/**
 * Moves the downloaded model of [request] from its temporary directory into its destination
 * directory and tells the sensor flow that the download is complete. A missing download or a
 * failed move throws IOException.
 */
internal fun writeTrajectory(saver: ModelSaver, request: ModelSaveRequest): SaveResult {
    val source = File(request.tempDirectory, request.fileName)
    if (!source.isFile) throw IOException("Downloaded model missing: ${source.path}")
    val destination = File(request.destinationDirectory).apply { mkdirs() }
    source.copyTo(File(destination, request.fileName), overwrite = true)
    File(request.tempDirectory).deleteRecursively()
    saver.sensorFlowWrapper.onModelServiceDownloadCompleted(request.id, true)
    return SaveResult.SUCCESS
}

/**
 * Tells the sensor flow that the download of model request [id] ended with [success].
 */
internal fun recordFailure(saver: ModelSaver, id: Int, success: Boolean) {
    saver.sensorFlowWrapper.onModelServiceDownloadCompleted(id, success)
}
