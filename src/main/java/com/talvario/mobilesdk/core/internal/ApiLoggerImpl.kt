/*
 * Writes each logged API call to the sink as one line holding the name and the parameter map, such
 * as "getDeviceId {}". When an error is given, " failed" is added and the error goes along with
 * it.
 */
package com.talvario.mobilesdk.core.internal

import com.talvario.mobilesdk.internalcoreapi.internal.ApiLogger

class ApiLoggerImpl(private val sink: ApiLogSink) : ApiLogger {
    override fun logApiCall(name: String, params: Map<String, String>, error: Throwable?) {
        sink.write(if (error == null) "$name $params" else "$name $params failed", error)
    }

    companion object {
        @JvmStatic
        fun create(sink: ApiLogSink): ApiLogger = ApiLoggerImpl(sink)
    }
}
