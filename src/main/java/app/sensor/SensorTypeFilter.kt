/*
 * Forwards only sensor events whose sensor type equals the configured one; events of any other
 * type are dropped.
 */
package app.sensor

import android.hardware.SensorEvent
import kotlinx.coroutines.flow.FlowCollector

internal class SensorTypeFilter(
    private val downstream: FlowCollector<SensorEvent?>,
    private val sensorType: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The cast is to a non-nullable type, so it throws for null or non-SensorEvent input.
        val typedValue = value as SensorEvent
        if (typedValue.sensor.type != sensorType) return
        downstream.emit(typedValue)
    }
}
