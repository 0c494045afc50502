/*
 * Emits true for each DrivingStartEvent and false for any other DrivingEvent. Other values fail
 * the cast.
 */
package app.sensor

import app.api.DrivingEvent
import app.api.DrivingStartEvent
import kotlinx.coroutines.flow.FlowCollector

internal class TypeMatchFlowMapper(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        val snapshot = value as DrivingEvent
        downstream.emit(
            snapshot is DrivingStartEvent
        )
    }
}
