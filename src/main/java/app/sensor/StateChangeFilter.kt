/*
 * Passes ConfiguredState values downstream except those whose transition reason is "Initial
 * State", which are dropped.
 */
package app.sensor

import kotlinx.coroutines.flow.FlowCollector

class StateChangeFilter(
    private val downstream: FlowCollector<ConfiguredState>
) : FlowCollector<ConfiguredState> {
    override suspend fun emit(value: ConfiguredState) {
        if (value.stateConfigParams.stateTransition.transitionReason != "Initial State") {
            downstream.emit(value)
        }
    }
}
