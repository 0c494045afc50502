package app.sensor

import kotlinx.coroutines.flow.FlowCollector

internal class EventTypeFilter(
    private val downstream: FlowCollector<TriggerEvent?>,
    private val eventType: Int
) : FlowCollector<TriggerEvent> {

    override suspend fun emit(value: TriggerEvent) {
        // Events whose count differs from eventType are dropped without being emitted.
        val matches = value.count == eventType
        if (!matches) return
        downstream.emit(value)
    }
}
