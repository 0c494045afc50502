/*
 * Maps each event state to true when it is an ActiveEventState and to false otherwise.
 */
package app.sensor

import app.event.ActiveEventState
import app.event.EventState
import kotlinx.coroutines.flow.FlowCollector

internal class TypeCheckMapper(
    private val downstream: FlowCollector<Boolean?>
) : FlowCollector<EventState?> {

    override suspend fun emit(value: EventState?) {
        // A null state is not an ActiveEventState, so it maps to false.
        val isActive = value is ActiveEventState
        downstream.emit(isActive)
    }
}
