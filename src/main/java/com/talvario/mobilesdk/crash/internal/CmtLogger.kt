/*
 * Logging contract in which sinks are added with addLogger and dropped all at once with
 * clearLoggers. Each of the five level methods takes a source tag, a message, a call-site map and
 * an optional throwable. CrashLogger implements it by delegating to a CompositeCmtLogger.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.internalcoreapi.internal.EventLogger

interface CmtLogger {
    fun addLogger(cmtLogger: EventLogger)
    fun clearLoggers()
    fun logDebug(logSource: String, message: String, callSiteInfo: Map<String, String>, throwable: Throwable?)
    fun logError(logSource: String, message: String, callSiteInfo: Map<String, String>, throwable: Throwable?)
    fun logInfo(logSource: String, message: String, callSiteInfo: Map<String, String>, throwable: Throwable?)
    fun logVerbose(logSource: String, message: String, callSiteInfo: Map<String, String>, throwable: Throwable?)
    fun logWarning(logSource: String, message: String, callSiteInfo: Map<String, String>, throwable: Throwable?)
}
