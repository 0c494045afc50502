/*
 * Checks that the sensor-type filter sits in front of a downstream flow collector and forwards
 * only events whose sensor has the type it was built with, silently dropping the rest.
 */
package app.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class SensorTypeFilterTest {

    /**
     * Builds a Robolectric sensor event for a shadow sensor of the given type; the values and
     * timestamp are fixed because only the type matters to the filter.
     */
    private fun event(type: Int): SensorEvent =
        SensorEventBuilder.newBuilder()
            .setSensor(ShadowSensor.newInstance(type))
            .setValues(floatArrayOf(0.1f, 9.8f, 0.2f))
            .setTimestamp(5L)
            .build()

    @Test
    fun passesOnlyEventsOfItsSensorType() = runBlocking {
        val seen = mutableListOf<SensorEvent?>()
        val filter = SensorTypeFilter(FlowCollector { seen.add(it) }, Sensor.TYPE_ACCELEROMETER)
        val accelerometer = event(Sensor.TYPE_ACCELEROMETER)
        filter.emit(accelerometer)
        filter.emit(event(Sensor.TYPE_GYROSCOPE))
        assertEquals(listOf(accelerometer), seen)
    }
}
