package app.sensor

import kotlinx.coroutines.flow.FlowCollector

class StateChangeFilter(
    private val downstream: FlowCollector<FlowEvent>
) : FlowCollector<FlowEvent> {
    override suspend fun emit(value: FlowEvent) {
        // Drops events whose state is named "Initial State" and passes all others on in order.
        if (value.snapshot.state.name != "Initial State") {
            downstream.emit(value)
        }
    }
}
