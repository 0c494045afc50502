package app.sensor

import kotlinx.coroutines.flow.FlowCollector

internal class EventTypeFilter(
    private val downstream: FlowCollector<TimedValue?>,
    private val eventType: Int
) : FlowCollector<TimedValue> {

    override suspend fun emit(value: TimedValue) {
        // Events whose count differs from eventType are dropped without being emitted.
        val matches = value.count == eventType
        if (!matches) return
        downstream.emit(value)
    }
}
