/*
 * Feeds Robolectric sensor events to the accelerometer and gyroscope collectors and collects their
 * configured flows the way the pipeline does. Each collector is configured by putting a value into
 * its stateFlow. The collectors get their sensors through SensorFlowProvider2 from the shadow
 * SensorManager. Here only the accelerometer is registered, so the gyroscope collector emits a
 * CollectorFailData naming its class while the accelerometer keeps emitting readings.
 */
package app.sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AccelerometerData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.CollectorFailData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GyroscopeData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HardwareSensorCollectorsTest {
    private val sensorManager =
        RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val provider = SensorFlowProvider2(sensorManager, HandlerProvider2())
    /**
     * The curve returns its input and interpolation returns the earlier value unchanged; the
     * event's timestamp of 7 is expected unchanged on the record.
     */
    private val clock = SystemTimeSource(object : ValueCurve {
        override fun valueAt(time: Long) = time.toDouble()
        override fun interpolate(before: Double, after: Int) = before
    })

    /**
     * The new sensor is visible to the collectors only once it has been added to the shadow
     * SensorManager.
     */
    private fun addSensor(type: Int): Sensor = ShadowSensor.newInstance(type).also { shadowOf(sensorManager).addSensor(it) }

    private fun send(sensor: Sensor, timestamp: Long, vararg values: Float) =
        shadowOf(sensorManager).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(sensor).setTimestamp(timestamp).setValues(values).build(), sensor,
        )

    /** Collects the collectors' configured flows, as the pipeline does, while [feed] runs. */
    private fun record(vararg collectors: FlowSource, feed: () -> Unit): List<Any?> = runBlocking {
        val records = mutableListOf<Any?>()
        // Unconfined runs the collection on this thread up to its first suspension, so the flows
        // are subscribed before feed sends events.
        val job = launch(Dispatchers.Unconfined) {
            // merge collects both flows together, so records holds their items in arrival order;
            // the cast lets flows of different element types be merged.
            merge(*collectors.map { it.configuredFlow as kotlinx.coroutines.flow.Flow<Any?> }.toTypedArray())
                .collect { records.add(it) }
        }
        feed()
        // Cancelling ends the collection so that runBlocking, which waits for its child jobs, can
        // return.
        job.cancel()
        records
    }

    @Test
    fun missingSensorFailsOnlyItsOwnCollector() {
        val accelerometerSensor = addSensor(Sensor.TYPE_ACCELEROMETER)
        val accelerometer = AccelerometerCollector(provider, SensorEventMapper, clock)
        val gyroscope = GyroscopeCollector(provider, SensorEventMapper, clock)
        // Putting a configuration into each stateFlow is what makes the collector's configured
        // flow run.
        accelerometer.stateFlow.value = AccelerometerConfiguration(50.0)
        gyroscope.stateFlow.value = GyroscopeConfiguration(50.0)

        val records = record(accelerometer, gyroscope) {
            // Only the accelerometer gets an event: timestamp 7 and values 1, 2 and 3.
            send(accelerometerSensor, 7L, 1f, 2f, 3f)
        }

        // Exactly one failure record, and it names the gyroscope collector's class.
        assertEquals(CollectorFailData(GyroscopeCollector::class), records.filterIsInstance<CollectorFailData>().single())
        assertFalse(records.any { it is GyroscopeData })
        assertEquals(7L, records.filterIsInstance<AccelerometerData>().single().timestamp)
    }
}
