package app.sensor

import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps [ConfiguredState] to the driving state toggle value.
 */
internal class ToggleFlowMapper(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<ConfiguredState> {

    /**
     * Emits for every upstream state, so repeated values pass through unfiltered.
     */
    override suspend fun emit(value: ConfiguredState) {
        downstream.emit(value.isDriving)
    }
}
