package com.talvario.mobilesdk.crash.internal

/**
 * The crash module's log: every EventLogger added here receives its lines.
 */
object CrashLogger : CmtLogger by CompositeCmtLogger() {
    fun logEvent(tag: String, message: String, info: Map<String, String> = emptyMap()) {
        logInfo(tag, message, info, null)
    }

    fun logFailure(tag: String, message: String, info: Map<String, String>, throwable: Throwable?) {
        logError(tag, message, info, throwable)
    }
}
