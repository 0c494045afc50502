/*
 * Passes on only the stateName of each ConfiguredState it receives; other value types throw.
 */
package app.sensor

import kotlinx.coroutines.flow.FlowCollector

class StringFieldMapper(
    private val delegate: FlowCollector<String>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        with(value as ConfiguredState) {
            delegate.emit(stateName)
        }
    }
}
