/*
 * Maps each battery state to 1 when it is charging, else 0.
 */
package app.sensor

import kotlinx.coroutines.flow.FlowCollector

internal class BooleanFlagMapper(
    private val downstream: FlowCollector<Any?>,
    private val converter: DisplayTimeFlow
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        val snapshot = value as BatteryState
        with(converter) {
            // A null from isCharging counts as not charging.
            downstream.emit(
                if (snapshot.isCharging() == true) 1 else 0
            )
        }
    }
}
