/*
 * Checks how ImpactEventSource builds an ImpactEvent from an ImpactData, a fixed clock, a tick
 * history and the SDK configuration map. The history records every fetchToken request and returns
 * a token numbered by the fetch count. This lets a test see both what was asked for and which
 * fetch fed the event.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.impact.ImpactData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sensorengine.SensorEngineSdkConfiguration
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ImpactEventSourceTest {
    /**
     * The epoch milliseconds that every clock call returns.
     */
    private val now = 1_700_000_000_000L
    private val fetches = mutableListOf<Pair<Boolean, Int>>()

    private val history = object : ImpactTickHistory {
        override suspend fun fetchToken(first: Boolean, secondsBack: Int): String {
            fetches += first to secondsBack
            return "ticks-${fetches.size}"
        }
    }

    // Only getCurrentMillis is read.
    private val clock = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ClockSource::class.java)) { _, _, _ -> now } as ClockSource

    private fun source(config: Map<String, String>) = ImpactEventSource(history, clock, object : SensorEngineSdkConfiguration {
        override fun configurationFlow() = flowOf(config)
    })

    /**
     * The second value, 5, is counted in seconds. It shows up both in the event time and in the
     * fetch window below.
     */
    private val impact = ImpactData("g-1", 5, 2.5, 120, 1234, "v3")

    @Test
    fun firstEmissionCarriesTheImpactAndTheTicksSinceTheWindowBeforeIt() = runBlocking {
        // With a window of 30, the history is asked once, with first set to true, for 35 seconds
        // back: the 30 plus the impact's 5.
        val event = source(mapOf("sensorflow_config_json" to "{\"a\":1}")).getImpactFlow(impact, 0, 30).first()
        // The fifth field is now / 1000 - 5, that is 1_700_000_000 - 5 = 1_699_999_995. The token
        // comes from the first fetch, and the configuration JSON is passed through unchanged.
        assertEquals(ImpactEvent(0, "g-1", 2.5, 120, now / 1000 - 5, 1234, now, "ticks-1", "v3", "{\"a\":1}", "phone"), event)
        assertEquals(listOf(true to 35), fetches)
    }

    @Test
    fun missingSensorFlowConfigIsAnEmptyObject() = runBlocking {
        // Without the sensorflow_config_json key, the event carries the string {} instead.
        assertEquals("{}", source(emptyMap()).buildImpactEvent(impact).sensorFlowConfig)
    }
}
