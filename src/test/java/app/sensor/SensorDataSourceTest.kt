/*
 * SensorDataSource reads each configuration map, parses its sensorflow_config_json value with
 * JsonParser and hands the result to SensorFlowListener.setRemoteConfig, which the proxy listener
 * records. The FlowProvider proxy returns Dispatchers.Unconfined for every method, so any
 * dispatcher the source asks for is Unconfined.
 */
package app.sensor

import com.google.gson.Gson
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import sensorengine.SensorEngineSdkConfiguration

class SensorDataSourceTest {
    private val remoteConfigs = mutableListOf<Map<String, *>>()

    private val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SensorFlowListener::class.java)) { _, m, args ->
        if (m.name == "setRemoteConfig") remoteConfigs.add(args[0] as Map<String, *>)
        null
    } as SensorFlowListener

    private val dispatchers = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FlowProvider::class.java)) { _, _, _ ->
        Dispatchers.Unconfined
    } as FlowProvider

    private fun collect(vararg configs: Map<String, String>) {
        val sdkConfiguration = object : SensorEngineSdkConfiguration {
            override fun configurationFlow() = flowOf(*configs)
        }
        val source = SensorDataSource(sdkConfiguration, injection.LazyProvider { listener }, dispatchers, JsonParser(Gson()))
        runBlocking { source.collectSensors() }
    }

    @Test
    fun sensorFlowConfigJsonReachesTheSensorFlowParsedWithoutNulls() {
        collect(mapOf("sensorflow_config_json" to "{\"rate\":5,\"mode\":null}"))
        // The null-valued key is dropped and 5 arrives as the Double 5.0.
        assertEquals(listOf(mapOf("rate" to 5.0)), remoteConfigs)
    }

    @Test
    fun malformedOrMissingJsonGivesAnEmptyConfigAndRepeatsAreDropped() {
        collect(mapOf("sensorflow_config_json" to "{not json"), mapOf("other" to "1"), mapOf("other" to "2"))
        // Three maps give two configs: the malformed JSON and the missing key each give an empty
        // map, and the third map repeats the missing key and is dropped. Both equal empty results
        // still arrive, so repeats are judged before parsing, not on the parsed map.
        assertEquals(listOf(emptyMap<String, Any>(), emptyMap<String, Any>()), remoteConfigs)
    }
}
