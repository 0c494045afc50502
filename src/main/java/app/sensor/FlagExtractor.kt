package app.sensor

import kotlinx.coroutines.flow.FlowCollector

class FlagExtractor(
    private val upstream: FlowCollector<Boolean?>
) : FlowCollector<ConfiguredState> {
    /**
     * Forwards only the isForeground flag of each state and drops the other fields.
     */
    override suspend fun emit(value: ConfiguredState) { upstream.emit(value.isForeground) }
}
