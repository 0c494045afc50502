/*
 * Checks FilterEngineStarter.refresh with fakes. A dynamic proxy stands in for FilterEngineApi and
 * records each configure call's arguments, while the SDK configuration flow emits one
 * filter-engine JSON. The engine mode decides whether configure is called at all.
 */
package app.sensor

import app.engine.OneCmtEngineMode
import com.dratetec.mobilesdk.sensorengineinterface.internal.RecordingMode
import engine.CustomSensorEngineMode
import engine.SensorEngineMode
import engine.TickEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import sensorengine.SensorEngineSdkConfiguration
import java.lang.reflect.Proxy

class FilterEngineStarterTest {
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time.
     */
    private val configureCalls = mutableListOf<List<Any?>>()

    /**
     * Makes a proxy of any interface that passes each call's method name and arguments to answer
     * and returns what answer gives.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, a -> answer(m.name, a) } as T

    private fun refresh(mode: SensorEngineMode) = runBlocking {
        val starter = FilterEngineStarter(
            fake<FilterEngineApi> { name, args -> if (name == "configure") configureCalls += args!!.toList(); null },
            InternalEngineConfiguration("http://localhost:8080", InternalNotificationConfiguration(null), RecordingMode.NONE, mode, TickEvent(0)),
            object : SensorEngineSdkConfiguration {
                override fun configurationFlow() = flowOf(mapOf("filterengine_config_json" to "{\"a\":1}"))
            },
            FilterEngineConfigFactory(1),
            fake<FlowProvider> { _, _ -> Dispatchers.Unconfined },
            fake { _, _ -> null },
        )
        starter.refresh()
    }

    @Test
    fun refreshHandsTheSdkConfigurationToTheFilterEngine() {
        // Each refresh builds a new starter, so the counts below are one refresh's calls.
        refresh(OneCmtEngineMode)
        assertEquals(1, configureCalls.size)
        // enabled, gps, accelerometer, never the magnetometer, gyroscope, barometer, JSON
        assertEquals(listOf(true, true, true, false, true, false, "{\"a\":1}"), configureCalls[0].take(7))
    }

    @Test
    fun engineWithoutStateMachineIsNotConfigured() {
        refresh(CustomSensorEngineMode(false))
        assertEquals(0, configureCalls.size)
    }
}
