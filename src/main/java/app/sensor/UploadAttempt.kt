package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadResult
import app.network.NetworkErrorExtractor
import java.net.SocketTimeoutException

internal class UploadAttempt(
    private val uploaderService: ActivityStoreId,
    private val networkErrorExtractor: NetworkErrorExtractor,
) : Upload {
    /**
     * Only client error statuses give FAILURE. Timeouts, server errors and everything else give
     * RETRY.
     */
    override suspend fun upload(
        bArr: ByteArray?,
        str: String?,
    ): UploadResult =
        try {
            uploaderService.upload(bArr, str)
            UploadResult.SUCCESS
        } catch (e: SocketTimeoutException) {
            Logger.warn(
                javaClass.simpleName,
                "Retryable upload failure",
                emptyMap<Any, Any>(),
                e,
            )
            UploadResult.RETRY
        } catch (exception: Throwable) {
            when (networkErrorExtractor.extract(exception).statusCode) {
                in HttpStatusRanges.serverErrorRange -> {
                    Logger.warn(
                        UploadAttempt::class.java.simpleName,
                        "Retryable upload failure",
                        emptyMap<Any, Any>(),
                        exception,
                    )
                    UploadResult.RETRY
                }

                in HttpStatusRanges.clientErrorRange -> {
                    Logger.e(
                        UploadAttempt::class.java.simpleName,
                        "Upload failure",
                        emptyMap<Any, Any>(),
                        exception,
                    )
                    UploadResult.FAILURE
                }

                else -> {
                    Logger.e(
                        UploadAttempt::class.java.simpleName,
                        "Retryable upload failure",
                        emptyMap<Any, Any>(),
                        exception,
                    )
                    UploadResult.RETRY
                }
            }
        }
}
