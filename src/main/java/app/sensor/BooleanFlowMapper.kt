/*
 * Forwards each number to a Boolean collector as true only when its truncated Int exceeds zero.
 */
package app.sensor

import kotlinx.coroutines.flow.FlowCollector

class BooleanFlowMapper(private val upstream: FlowCollector<Boolean>) : FlowCollector<Number> {
    override suspend fun emit(value: Number) {
        upstream.emit(value.toInt() > 0)
    }
}
