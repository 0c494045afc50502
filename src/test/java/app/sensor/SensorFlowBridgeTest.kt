/*
 * SensorFlowBridge receives SensorFlow's outputs, turns hard-brake outputs into events for its
 * EventListener, and supplies the battery level and device id. The first test feeds two location
 * fixes through a SensorFlow initialized with the bridge and a FilterEngine and expects one
 * HardBrakeEvent; the second calls onSensorFlowOutput directly with outputs that must not become
 * events.
 */
package app.sensor

import android.app.Application
import app.events.HardBrakeEvent
import com.talvario.FilterEngine.FilterEngine
import com.talvario.sdk.sensorflowinterface.SensorFlow
import com.talvario.sdk.sensorflowinterface.SensorFlowLogLevel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SensorFlowBridgeTest {
    /**
     * The answer sees only the method name, so every method of the interface gets the same reply
     * unless the lambda tells names apart.
     */
    private inline fun <reified T> stub(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    @Test
    fun hardBrakeOutputOfSensorFlowBecomesAHardBrakeEvent() {
        val events = mutableListOf<sdk.Event>()
        val bridge = SensorFlowBridge(
            hardBrakeEventHandler = object : EventListener {
                override fun onEvent(event: sdk.Event) {
                    events += event
                }
            },
            batteryInfo = stub { if (it == "getBatteryLevel") 0.42f else false },
            sessionProvider = stub { "drive-1" },
            timeProvider = stub { "Europe/Berlin" },
            modelDownloadTriggers = stub { null },
        )
        // getBatteryLevel's 0.42 is reported as the percentage 42.0.
        assertEquals(42.0, bridge.batteryPercentage, 1e-4)
        assertEquals("drive-1", bridge.deviceId)

        val sensorFlow = SensorFlowProvider().get() as SensorFlow
        sensorFlow.init(RuntimeEnvironment.getApplication(), null, SensorFlowLogLevel.INFO, SensorFlowLogBridge(), bridge, FilterEngine())
        // 20 m/s to 10 m/s in one second: a hard brake at the second fix (epoch seconds)
        sensorFlow.addLocation(1_700_000_000.0, 48.1, 11.5, 5.0, 500.0, 20.0, 90.0, -1.0, -1.0, -1.0, false)
        // The fix times are epoch seconds with a fraction; the second one, 1_700_000_001.25, is
        // expected as the event time, split into second 1_700_000_001 and 250_000_000 nanoseconds.
        sensorFlow.addLocation(1_700_000_001.25, 48.1, 11.5, 5.0, 500.0, 10.0, 90.0, -1.0, -1.0, -1.0, false)

        val event = events.single() as HardBrakeEvent
        assertEquals(1_700_000_001L, event.time.toEpochSecond())
        assertEquals(250_000_000, event.time.nano)
        assertTrue(event.severity > 0.8)
    }

    @Test
    fun malformedBrakeOutputIsDroppedWithoutReachingTheCaller() {
        val events = mutableListOf<sdk.Event>()
        val bridge = SensorFlowBridge(
            object : EventListener {
                override fun onEvent(event: sdk.Event) {
                    events += event
                }
            },
            stub { 0f }, stub { "" }, stub { "UTC" }, stub { null },
        )
        // A time that cannot be read drops the event without an exception reaching this call, and
        // an output of another name makes no event.
        bridge.onSensorFlowOutput("brakes", "hard_brake_evt", mutableMapOf("time" to "soon"), false)
        bridge.onSensorFlowOutput("brakes", "other_evt", mutableMapOf(), false)
        assertTrue(events.isEmpty())
    }
}
