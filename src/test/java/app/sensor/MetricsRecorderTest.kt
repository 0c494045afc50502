package app.sensor

import com.talvario.sdk.DriverSignIn
import com.talvario.sdk.Sdk
import com.talvario.sdk.StubServerProcess
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The metrics that the engine of the application counts while it records reach its metrics
 * collector, which flushes them to the metrics tracker as aggregates each minute
 * (MetricsCollectorTest).
 */
@RunWith(RobolectricTestRunner::class)
class MetricsRecorderTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServerProcess.start()
        }
    }

    @Test
    fun valuesCountedDuringARecordingReachTheEnginesMetricsCollector() {
        // The signed-in driver's configuration turns the statsd toggle on.
        StubServerProcess.call("PUT", "/api/v1/config", "{\"debug_statsd_enabled\":\"true\"}")
        EngineDrive.device()
        DriverSignIn.signIn()
        val engine = Sdk.getSensorEngine() as SensorEngine2
        val collector = engine.metricCollection as MetricsCollector

        val flushed = mutableListOf<Map<*, *>>()
        Telemetry.INSTANCE.connect(object : sensorengine.SensorEngineLogger {
            override fun verbose(logSource: String, message: String, callSiteInfo: Map<*, *>, e: Throwable?) {}
            override fun debug(logSource: String, message: String, callSiteInfo: Map<*, *>, e: Throwable?) {
                if (message == "Flushing Metrics") synchronized(flushed) { flushed += callSiteInfo }
            }
            override fun info(logSource: String, message: String, callSiteInfo: Map<*, *>, e: Throwable?) {}
            override fun warning(logSource: String, message: String, callSiteInfo: Map<*, *>, e: Throwable?) {}
            override fun error(logSource: String, message: String, callSiteInfo: Map<*, *>, e: Throwable?) {}
        })

        // The recording's records: the data store's save loop writes them in chunks.
        EngineDrive.warmUp()
        EngineDrive.drive()

        // Held for the next flush, or flushed already when a minute began meanwhile.
        StubServerProcess.await {
            collector.listValues.keys.containsAll(listOf("DataStore_chunkSize", "DataStore_saveChunk")) ||
                synchronized(flushed) { flushed.any { it["DataStore_chunkSize_count"] != null } }
        }
        Telemetry.INSTANCE.disconnect()
        DriverSignIn.signOut()
        StubServerProcess.call("DELETE", "/api/v1/config", null)
    }
}
