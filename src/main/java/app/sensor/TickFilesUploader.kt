/*
 * Uploads tick files one at a time on the accelerometer dispatcher. refresh asks the tick file
 * manager for the files and passes them to uploadTickFiles. That method deletes each file after a
 * successful upload or after a 409, 400 or 413 response. On the first other failure it rethrows,
 * leaving that file and all later ones on disk. uploadFile skips empty files without any network
 * call, so they are deleted as if uploaded.
 */
package app.sensor

import app.files.toFileName
import com.talvario.mobilesdk.internalcoreapi.internal.NetworkErrorExtractor
import java.io.File
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

internal class TickFilesUploader(
    private val dispatcherProvider: FlowProvider,
    private val tickFileManager: TickFileManagerImpl,
    private val tickFileUploader: FileProcessor,
    private val networkErrorExtractor: NetworkErrorExtractor,
) : Refreshable, SuspendableRefresher {
    private val uploadMutex = Mutex()
    override suspend fun refresh() = withContext(dispatcherProvider.accelerometerFlow) { tickFileManager.acquireTickFiles { uploadTickFiles(it) } }

    suspend fun uploadTickFiles(list: List<File>) {
        LogBroadcaster.d(
            "TickFilesUploaderImpl",
            "Starting upload of tick file(s)",
            mapOf("file_names" to list.joinToString { it.name }),
        )
        // Holds the names of successfully uploaded files in order; it is used only in the stop and
        // finish logs.
        val list2 = mutableListOf<String>()
        for (file in list) {
            try {
                uploadFile(file)
                // Deletion happens only after process returns, so a failed upload keeps the file
                // for a later refresh.
                file.delete()
                list2.add(file.toFileName())
            } catch (exception: Throwable) {
                // Example: a 409 means the server already has the file, so it is deleted but not
                // added to the uploaded names.
                val statusCode = networkErrorExtractor.extract(exception).statusCode
                if (409 == statusCode) {
                    LogBroadcaster.d(
                        "TickFilesUploaderImpl",
                        "Skipping upload of file, already uploaded",
                        mapOf("fileName" to file.name),
                    )
                } else if (400 == statusCode || 413 == statusCode) {
                    LogBroadcaster.i(
                        "TickFilesUploaderImpl",
                        "Skipping upload of file, http error",
                        mapOf(
                            "fileName" to file.name,
                            "httpCode" to statusCode.toString(),
                        ),
                    )
                } else {
                    // A status of 0 is logged together with the exception; other codes are logged
                    // with only the code.
                    if (statusCode == 0) {
                        LogBroadcaster.warn(
                            "TickFilesUploaderImpl",
                            "Upload failed",
                            mapOf("fileName" to file.name),
                            exception,
                        )
                    } else {
                        LogBroadcaster.w(
                            "TickFilesUploaderImpl",
                            "Upload failed",
                            mapOf(
                                "fileName" to file.name,
                                "httpCode" to statusCode.toString(),
                            ),
                        )
                    }
                    LogBroadcaster.d(
                        "TickFilesUploaderImpl",
                        "Stopping upload of tick file(s)",
                        mapOf("file_names" to list2.joinToString()),
                    )
                    // Rethrowing ends the loop: files already uploaded stay deleted, while this
                    // file and the rest remain for a retry.
                    throw exception
                }
                // Reached only for 409, 400 and 413, which are treated as final so the file is not
                // retried.
                file.delete()
            }
        }
        LogBroadcaster.d(
            "TickFilesUploaderImpl",
            "Finished uploading tick file(s)",
            mapOf("file_names" to list2.joinToString()),
        )
    }

    suspend fun uploadFile(file: File) {
        // An empty file makes no uploader call yet returns normally, so the caller counts it as
        // uploaded.
        if (file.length() != 0L) {
            LogBroadcaster.v(
                "TickFilesUploaderImpl",
                "Uploading file",
                mapOf(
                    "fileName" to file.name,
                    "size" to file.length().toString(),
                ),
            )
            tickFileUploader.process(file)
        } else {
            LogBroadcaster.d(
                "TickFilesUploaderImpl",
                "Skipping upload of file as it is empty",
                mapOf("fileName" to file.name),
            )
        }
    }
}
