/*
 * Forwards each sensor-engine log call to CLog at the same level, appending the call-site map to
 * the message when it has entries.
 */
package com.talvario.sdk.internal.onecmt

import com.talvario.sdk.CLog
import sensorengine.SensorEngineLogger
import javax.inject.Inject

/**
 * Writes the engine's log lines to the SDK log.
 */
class SensorEngineOneCmtCoreLogger @Inject constructor() : SensorEngineLogger {
    override fun verbose(logSource: String, message: String, callSiteInfo: Map<*, *>?, e: Throwable?) = CLog.v(logSource, line(message, callSiteInfo))

    override fun debug(logSource: String, message: String, callSiteInfo: Map<*, *>?, e: Throwable?) = CLog.d(logSource, line(message, callSiteInfo))

    override fun info(logSource: String, message: String, callSiteInfo: Map<*, *>?, e: Throwable?) = CLog.i(logSource, line(message, callSiteInfo))

    override fun warning(logSource: String, message: String, callSiteInfo: Map<*, *>?, e: Throwable?) = CLog.w(logSource, line(message, callSiteInfo))

    /**
     * Only the error level passes the throwable on; the other levels drop e.
     */
    override fun error(logSource: String, message: String, callSiteInfo: Map<*, *>?, e: Throwable?) =
        if (e != null) CLog.e(logSource, line(message, callSiteInfo), e) else CLog.e(logSource, line(message, callSiteInfo))

    /**
     * A null or empty map leaves the message as is; otherwise the map's toString follows after a
     * space, e.g. "started {file=A.kt}".
     */
    private fun line(message: String, callSiteInfo: Map<*, *>?): String =
        if (callSiteInfo.isNullOrEmpty()) message else "$message $callSiteInfo"
}
