/*
 * Passes a reading downstream only when it is selected and its variance is below 50; all other
 * readings are dropped silently.
 */
package app.sensor

import kotlinx.coroutines.flow.FlowCollector

class MotionFilterCollector(downstream: FlowCollector<SensorReading2>) :
    FlowCollector<SensorReading2> {
    private val downstream: FlowCollector<SensorReading2> = downstream

    override suspend fun emit(value: SensorReading2) {
        if (value.isSelected && value.variance < 50.0f) {
            downstream.emit(value)
        }
    }

}
