/*
 * Sends crash-assist POSTs for EMS requests and user verifications along one shared path. Both
 * public methods wrap their call in post. post moves to the IO dispatcher, checks the identity,
 * and then runs the call. A non-2xx response becomes an HttpException, so callers see either a
 * normal return or an exception.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.internal.network.crashassist.model.CrashConfirmationRequest
import com.talvario.mobilesdk.crash.internal.network.crashassist.model.CrashFeedbackRequest
import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider
import com.talvario.mobilesdk.util.internal.CoroutineDispatchers
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response

/**
 * Posts EMS requests and user verifications for crashes to the crash-assist server.
 */
class CrashAssistSender(
    private val crashAssistApi: CrashAssistApi,
    private val ioDispatcher: CoroutineDispatcher,
    private val idProvider: IdProvider,
    private val dispatchers: CoroutineDispatchers,
) {
    /**
     * requestedAt is passed on unchanged; CrashTriageManagerImpl supplies epoch seconds. Each
     * request gets a fresh random UUID as its first argument.
     */
    suspend fun requestEms(crashId: String, requestedAt: Long) = post {
        crashAssistApi.postEmsRequest(UUID.randomUUID().toString(), crashId, CrashConfirmationRequest(requestedAt))
    }

    suspend fun sendVerification(crashId: String, state: ConfirmationState) = post {
        crashAssistApi.postUserVerification(UUID.randomUUID().toString(), crashId, CrashFeedbackRequest(state.confirmed, state.comment))
    }

    /**
     * identityFlow.first() suspends until an identity is emitted, and requireIdentity runs before
     * the request is made. Retrofit's isSuccessful covers codes 200 to 299: a 404 throws
     * HttpException, while a 204 returns normally.
     */
    private suspend fun post(call: suspend () -> Response<Unit>) {
        withContext(ioDispatcher) {
            idProvider.requireIdentity(idProvider.identityFlow.first())
            val response = call()
            if (!response.isSuccessful) throw HttpException(response)
        }
    }
}
