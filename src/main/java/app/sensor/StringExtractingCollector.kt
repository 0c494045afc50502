package app.sensor

import kotlinx.coroutines.flow.FlowCollector

/**
 * Relay collector: emits the String carried by each [FlowEvent] downstream.
 */
class StringExtractingCollector(private val downstream: FlowCollector<String>) : FlowCollector<ConfiguredState> {
    /**
     * One String is emitted per event, in arrival order, and nothing is filtered.
     */
    override suspend fun emit(value: ConfiguredState) {
        // Unwrap the event and pass just the String downstream
        downstream.emit(value.stateName)
    }
}
