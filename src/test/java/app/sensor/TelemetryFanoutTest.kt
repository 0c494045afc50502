/*
 * A recording logger turns each call into one string, so the exact order and content of delivered
 * calls can be compared in a single list assertion.
 */
package app.sensor

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import sensorengine.SensorEngineLogger

/** The engine's logging join: static LogBroadcaster calls reach every logger connected to Telemetry. */
class TelemetryFanoutTest {
    private val received = mutableListOf<String>()

    /**
     * Only the debug and error lines carry the call-site map or the throwable message, which lets
     * the assertion see that both pass through unchanged.
     */
    private val logger = object : SensorEngineLogger {
        override fun verbose(logSource: String, message: String, callSiteInfo: MutableMap<Any?, Any?>, e: Throwable?) { received += "V $logSource $message" }
        override fun debug(logSource: String, message: String, callSiteInfo: MutableMap<Any?, Any?>, e: Throwable?) { received += "D $logSource $message $callSiteInfo" }
        override fun info(logSource: String, message: String, callSiteInfo: MutableMap<Any?, Any?>, e: Throwable?) { received += "I $logSource $message" }
        override fun warning(logSource: String, message: String, callSiteInfo: MutableMap<Any?, Any?>, e: Throwable?) { received += "W $logSource $message" }
        override fun error(logSource: String, message: String, callSiteInfo: MutableMap<Any?, Any?>, e: Throwable?) { received += "E $logSource $message ${e?.message}" }
    }

    /**
     * Telemetry is a process-wide singleton, so disconnecting after each test keeps this logger
     * from receiving calls made by later tests.
     */
    @After
    fun disconnect() = Telemetry.INSTANCE.disconnect()

    @Test
    fun logCallsReachConnectedLoggersUntilDisconnected() {
        Telemetry.INSTANCE.connect(logger)
        // Connecting the same logger twice must not double delivery: the expected list holds each
        // message once.
        Telemetry.INSTANCE.connect(logger)
        LogBroadcaster.logDebug("Uploader", "chunk sent", mapOf("rows" to 3))
        LogBroadcaster.logError("Uploader", "failed", throwable = IllegalStateException("503"))
        LogBroadcaster.logWarning("Uploader", "retry", emptyMap(), null)
        Telemetry.INSTANCE.disconnect()
        LogBroadcaster.logInfo("Uploader", "dropped")
        assertEquals(listOf("D Uploader chunk sent {rows=3}", "E Uploader failed 503", "W Uploader retry"), received)
    }
}
