package app.sensor

import kotlinx.coroutines.flow.FlowCollector

internal class EventTypeFilter(
    private val downstream: FlowCollector<TimedValue?>,
    private val eventType: Int
) : FlowCollector<TimedValue> {

    override suspend fun emit(value: TimedValue) {
        // Events of another sensor type than eventType are dropped without being emitted.
        val matches = value.sensorType == eventType
        if (!matches) return
        downstream.emit(value)
    }
}
