/*
 * Routes the five EventLogger levels to EventRecorder, each with its matching android.util.Log
 * priority and every other argument unchanged. The recorder appends the call-site map when it is
 * not empty, and the throwable's stack trace when one is given. So logError("Auth", "failed",
 * {code=1}, null) prints "failed {code=1}" at ERROR under tag Auth.
 */
package com.talvario.mobilesdk.core.internal

import android.util.Log
import com.talvario.mobilesdk.internalcoreapi.internal.EventLogger

class EventLoggerImpl(private val recorder: EventRecorder) : EventLogger {
    override fun logDebug(logSource: String, message: String, callSiteInfo: Map<String, String>, throwable: Throwable?) =
        recorder.record(Log.DEBUG, logSource, message, callSiteInfo, throwable)

    override fun logError(logSource: String, message: String, callSiteInfo: Map<String, String>, throwable: Throwable?) =
        recorder.record(Log.ERROR, logSource, message, callSiteInfo, throwable)

    override fun logInfo(logSource: String, message: String, callSiteInfo: Map<String, String>, throwable: Throwable?) =
        recorder.record(Log.INFO, logSource, message, callSiteInfo, throwable)

    override fun logVerbose(logSource: String, message: String, callSiteInfo: Map<String, String>, throwable: Throwable?) =
        recorder.record(Log.VERBOSE, logSource, message, callSiteInfo, throwable)

    override fun logWarning(logSource: String, message: String, callSiteInfo: Map<String, String>, throwable: Throwable?) =
        recorder.record(Log.WARN, logSource, message, callSiteInfo, throwable)

    companion object {
        // Factory for Java callers.
        @JvmStatic
        fun create(recorder: EventRecorder): EventLogger = EventLoggerImpl(recorder)
    }
}
