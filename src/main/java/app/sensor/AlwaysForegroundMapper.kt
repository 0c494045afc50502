/*
 * Turns each config map into one Boolean taken from its wakeup_always_foreground entry and emits
 * it downstream.
 */
package app.sensor

import app.config.asBooleanOrNull
import kotlinx.coroutines.flow.FlowCollector

internal class AlwaysForegroundMapper(
    private val downstream: FlowCollector<Boolean?>
) : FlowCollector<Map<String, Any?>> {

    override suspend fun emit(value: Map<String, Any?>) {
        // A missing key, or a value for which asBooleanOrNull gives null, falls back to true.
        val value = asBooleanOrNull(value["wakeup_always_foreground"]) ?: true
        downstream.emit(value)
    }
}
