/*
 * Records an API call by name and parameters; a null error means success.
 */
package com.talvario.mobilesdk.internalcoreapi.internal

interface ApiLogger {
    fun logApiCall(name: String, params: Map<String, String>, error: Throwable?)
}
