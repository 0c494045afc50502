/*
 * An OkHttp interceptor that passes the server clock from each response's timestamp header to
 * ServerTimePublisher and returns the response unchanged.
 */
package com.talvario.mobilesdk.core.internal

import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

class ServerTimeInterceptor @Inject constructor(
    private val serverTimePublisher: ServerTimePublisher,
) : Interceptor {
    companion object {
        const val TIMESTAMP_HEADER = "X-Cmt-Timestamp"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // Missing or non-numeric headers are ignored.
        response.header(TIMESTAMP_HEADER)?.toLongOrNull()?.let { timestamp ->
            serverTimePublisher.publish(timestamp)
        }
        return response
    }
}
