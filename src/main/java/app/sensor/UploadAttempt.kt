/*
 * Wraps one upload call and maps its outcome to an UploadResult. The result is SUCCESS when the
 * call returns, RETRY for socket timeouts, server error codes and any code in neither range, and
 * FAILURE only for client error codes. For all non-timeout failures, the status code comes from
 * the network error extractor.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadResult
import com.talvario.mobilesdk.internalcoreapi.internal.NetworkErrorExtractor
import java.net.SocketTimeoutException

internal class UploadAttempt(
    private val uploaderService: ReportUploader,
    private val networkErrorExtractor: NetworkErrorExtractor,
) : Uploader {
    override suspend fun upload(
        bArr: ByteArray?,
        str: String?,
    ): UploadResult =
        try {
            uploaderService.upload(bArr, str)
            UploadResult.SUCCESS
        } catch (e: SocketTimeoutException) {
            LogBroadcaster.warn(
                javaClass.simpleName,
                "Retryable upload failure",
                emptyMap(),
                e,
            )
            UploadResult.RETRY
        } catch (exception: Throwable) {
            // Server error codes are checked first, so a code in both ranges would retry.
            when (networkErrorExtractor.extract(exception).statusCode) {
                in HttpStatusRanges.serverErrorRange -> {
                    LogBroadcaster.warn(
                        UploadAttempt::class.java.simpleName,
                        "Retryable upload failure",
                        emptyMap(),
                        exception,
                    )
                    UploadResult.RETRY
                }

                in HttpStatusRanges.clientErrorRange -> {
                    LogBroadcaster.e(
                        UploadAttempt::class.java.simpleName,
                        "Upload failure",
                        emptyMap(),
                        exception,
                    )
                    UploadResult.FAILURE
                }

                else -> {
                    LogBroadcaster.e(
                        UploadAttempt::class.java.simpleName,
                        "Retryable upload failure",
                        emptyMap(),
                        exception,
                    )
                    UploadResult.RETRY
                }
            }
        }
}
