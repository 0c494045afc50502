package app.sensor

import kotlinx.coroutines.flow.FlowCollector

internal class StateChangeFilter2(private val downstream: FlowCollector<FlowEvent>) :
    FlowCollector<FlowEvent> {

    override suspend fun emit(value: FlowEvent) {
        // Events whose state is named exactly "Initial State" never reach downstream.
        if (value.state.config.stateName != "Initial State") {
            downstream.emit(value)
        }
    }
}
