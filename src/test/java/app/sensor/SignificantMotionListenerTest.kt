/*
 * Drives the significant-motion listener by hand. A trigger event is fed to onTrigger, which hands
 * a SensorTriggerEvent to the channel and then re-arms the sensor through the flow source. Under
 * Robolectric the sensor is absent, so re-arming ends the channel with a failure instead of a
 * second value.
 */
package app.sensor

import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.hardware.TriggerEvent
import com.dratetec.mobilesdk.sensorengine.internal.HardwareSensorNullException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignificantMotionListenerTest {
    private val sensorManager =
        RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE) as SensorManager

    @Test
    fun triggerIsPassedOnThenReArmingAMissingSensorClosesTheFlowWithTheFailure() = runBlocking {
        // Unlimited capacity keeps the listener's sends from suspending inside onTrigger, so both
        // the event and the close are already waiting when the test starts receiving.
        val channel = Channel<Any?>(Channel.UNLIMITED)
        val listener = SignificantMotionListener(channel, SensorEventFlowSource(sensorManager), Sensor.TYPE_SIGNIFICANT_MOTION)
        val constructor = TriggerEvent::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType)
        constructor.isAccessible = true
        val event = constructor.newInstance(1).apply { timestamp = 42L }

        listener.onTrigger(event)

        assertEquals(42L, (channel.receive() as SensorTriggerEvent).timestamp)
        // The device has no significant-motion sensor, so re-arming fails and closes the channel.
        val failure = runCatching { channel.receive() }.exceptionOrNull()
        assertTrue(failure is HardwareSensorNullException)
    }
}
