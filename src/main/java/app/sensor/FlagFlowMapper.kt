package app.sensor

import kotlinx.coroutines.flow.FlowCollector

/**
 * Extracts the state config flag from [ConfiguredState] and emits it.
 */
internal class FlagFlowMapper(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<ConfiguredState> {

    override suspend fun emit(value: ConfiguredState) {
        // Emits on every upstream state, even when the flag is unchanged.
        downstream.emit(value.stateConfigParams.locationRequest.locationRequested)
    }
}
