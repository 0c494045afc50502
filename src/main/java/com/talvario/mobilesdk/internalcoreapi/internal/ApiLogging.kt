package com.talvario.mobilesdk.internalcoreapi.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart

/**
 * Runs [block], logging the call with its outcome; a failure is logged and rethrown.
 */
suspend fun <T> logCall(
    apiLogger: ApiLogger,
    name: String,
    params: Map<String, String> = emptyMap(),
    block: suspend () -> T,
): T {
    val result = try {
        block()
    } catch (t: Throwable) {
        apiLogger.logApiCall(name, params, t)
        throw t
    }
    apiLogger.logApiCall(name, params, null)
    return result
}

/**
 * Logs each collection of this flow.
 */
fun <T> Flow<T>.logFlowCall(apiLogger: ApiLogger, name: String): Flow<T> =
    onStart { apiLogger.logApiCall(name, emptyMap(), null) }
