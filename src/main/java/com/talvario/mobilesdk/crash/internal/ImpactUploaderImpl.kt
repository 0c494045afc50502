/*
 * Sends one impact sequence to ImpactAlertApi inside withRetry using the configured policy. Each
 * attempt checks expiry, stamps the event time, reads the current identity and posts with a fresh
 * request ID; an unsuccessful response becomes an HttpException. Errors whose extracted status is
 * outside 400 to 499 are rethrown so withRetry can try again, while client errors are logged and
 * dropped, letting upload return normally.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider
import com.talvario.mobilesdk.internalcoreapi.internal.NetworkError
import com.talvario.mobilesdk.internalcoreapi.internal.NetworkErrorExtractor
import com.talvario.mobilesdk.util.internal.TimeProvider
import com.talvario.mobilesdk.util.internal.withRetry
import impact.ImpactSequence
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import retrofit2.HttpException

/**
 * Impact event uploader.
 * Uses [RetryConfiguration] for retries
 */
@Suppress("LongParameterList")
internal class ImpactUploaderImpl(
    private val impactService: ImpactAlertApi,
    private val idProvider: IdProvider,
    private val timeProvider: TimeProvider,
    private val networkErrorExtractor: NetworkErrorExtractor,
    private val retryConfiguration: RetryConfiguration
) : ImpactUploader {

    companion object {
        private const val TAG = "ImpactUploader"
        private const val CLIENT_ERROR_MIN: Int = 400
        private const val CLIENT_ERROR_MAX: Int = 499
    }

    /**
     * Client errors are final: a 404 is not retried, while a 500 or 503 is.
     */
    private fun NetworkError.isRetryableError(): Boolean {
        return statusCode !in CLIENT_ERROR_MIN..CLIENT_ERROR_MAX
    }

    override suspend fun upload(sequence: ImpactSequence) {
        withRetry(retryConfiguration.policy()) {
            try {
                val currentTimestamp = timeProvider.currentTimeMillis()
                // An expired sequence is logged, and the attempt ends with no request and no
                // retry.
                if (sequence.isExpired(currentTimestamp)) {
                    CrashLogger.logEvent(
                        TAG,
                        "Impact sequence is expired",
                        mapOf("sequence" to sequence.id.toString())
                    )
                    return@withRetry
                } else {
                    val impactModel = sequence.toApiModel()
                    // Event time in UTC seconds is now minus the sequence offset:
                    // 1,700,000,000,500 ms gives 1,700,000,000 s, and an offset of 30 yields
                    // 1,699,999,970.
                    val eventTimeUtc = TimeUnit.MILLISECONDS.toSeconds(currentTimestamp) - sequence.offsetSeconds
                    val identity = idProvider.identityFlow.first()
                    val identityInfo = idProvider.requireIdentity(identity)
                    // Generated inside the retried block, so every attempt carries a new request
                    // ID.
                    val requestId = UUID.randomUUID().toString()
                    val identityId = identityInfo.id
                    val response = impactService.postImpactAlert(
                        requestId,
                        identityId,
                        impactModel.copy(timestamp = eventTimeUtc)
                    )
                    if (!response.isSuccessful) throw HttpException(response)
                }
            } catch (throwable: Throwable) {
                val networkError = networkErrorExtractor.extract(throwable)
                if (networkError.isRetryableError()) {
                    throw throwable
                }
                CrashLogger.logFailure(
                    TAG,
                    "Impact sequence upload failed but it is not retryable",
                    mapOf("sequence" to sequence.id.toString()),
                    throwable
                )
            }
        }
    }
}
