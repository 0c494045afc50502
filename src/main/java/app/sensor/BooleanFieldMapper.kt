/*
 * Passes on only the isDriving flag of each ConfiguredState it receives; other value types throw.
 */
package app.sensor

import kotlinx.coroutines.flow.FlowCollector

class BooleanFieldMapper(
    private val delegate: FlowCollector<Boolean>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        delegate.emit(
            (value as ConfiguredState).isDriving
        )
    }
}
