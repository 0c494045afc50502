/*
 * Logging sink with one method per severity level, from verbose to error. Each method takes a
 * source tag, a message, call-site key-value details and an optional throwable.
 */
package com.talvario.mobilesdk.internalcoreapi.internal

interface EventLogger {
    fun logDebug(logSource: String, message: String, callSiteInfo: Map<String, String>, throwable: Throwable?)
    fun logError(logSource: String, message: String, callSiteInfo: Map<String, String>, throwable: Throwable?)
    fun logInfo(logSource: String, message: String, callSiteInfo: Map<String, String>, throwable: Throwable?)
    fun logVerbose(logSource: String, message: String, callSiteInfo: Map<String, String>, throwable: Throwable?)
    fun logWarning(logSource: String, message: String, callSiteInfo: Map<String, String>, throwable: Throwable?)
}
