/*
 * Forwards configured states unless their transition reason is exactly "Initial State", so only
 * later state transitions reach downstream.
 */
package app.sensor

import kotlinx.coroutines.flow.FlowCollector

internal class StateChangeFilter2(private val downstream: FlowCollector<ConfiguredState>) :
    FlowCollector<ConfiguredState> {

    override suspend fun emit(value: ConfiguredState) {
        if (value.stateConfigParams.stateTransition.transitionReason != "Initial State") {
            downstream.emit(value)
        }
    }
}
