/*
 * SdkConfigProcessor builds a recorder only once its stateFlow holds a PabloConfiguration; until
 * then, data given to the handler from createHandler waits. The factory lambda records each
 * configuration the processor asks for and delegates to PabloEngineFactory, so the test can read
 * the periods it was given.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateData
import engineapi.SensorDataHub
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SdkConfigProcessorTest {
    @Test
    fun dataWaitsForAPabloConfigurationThenGoesThroughPabloIntoTheOutput() = runBlocking {
        val configs = mutableListOf<PabloConfig>()
        val engines = PabloEngineFactory(RuntimeEnvironment.getApplication(), sdk.SdkVersions())
        val hub = object : SensorDataHub { override fun configurationFlow() = flowOf(emptyMap<String, String>()) }
        val processor = SdkConfigProcessor(hub, RecorderFactory2 { config, delegate ->
            configs += config
            engines.createRecorder(config, delegate)
        }, ChannelFlowFactory { null }, this)
        val state = StateData(0.5f, 0f, 0.0, 0.0, 0f, "Initial State", "UBI_MOVING", 1_500L, 0L, 0L)

        // UNDISPATCHED starts collecting before delay is reached, and the 5 s timeout turns a flow
        // that never ends into a failure instead of a hang.
        val output = async(start = CoroutineStart.UNDISPATCHED) {
            withTimeout(5_000) { processor.createHandler()(flowOf(state)).toList() }
        }
        delay(100)
        // Without a configuration no recorder exists and nothing comes out.
        assertTrue(configs.isEmpty() && output.isActive)

        // Setting the configuration lets the waiting state pass through the new recorder, and
        // output completes once flowOf has emitted it.
        processor.stateFlow.value = PabloConfiguration(9.0, true, true, 3326)
        assertEquals(listOf(state), output.await())
        // Pablo is given periods in seconds: 9 Hz becomes 1/9 s, pressure's 50 Hz 1/50 s.
        assertEquals(1.0 / 9.0, configs.single().accelerometerDownsamplingPeriod, 1e-9)
        assertEquals(1.0 / 50.0, configs.single().pressureDownsamplingPeriod, 1e-9)
    }
}
