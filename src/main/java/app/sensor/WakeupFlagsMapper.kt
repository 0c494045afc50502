/*
 * Derives one Boolean from two wakeup config entries and emits it for each config map.
 */
package app.sensor

import app.config.asBooleanOrNull
import kotlinx.coroutines.flow.FlowCollector

internal class WakeupFlagsMapper(
    private val downstream: FlowCollector<Boolean?>
) : FlowCollector<Map<String, Any?>> {

    override suspend fun emit(value: Map<String, Any?>) {
        val alwaysForeground = asBooleanOrNull(value["wakeup_always_foreground"]) ?: true
        val requiresBluetooth = asBooleanOrNull(value["wakeup_bluetooth_connectivity"]) ?: true

        // Both entries default to true, so an empty map emits false; the result is true only when
        // always-foreground reads false and bluetooth reads true or is missing.
        downstream.emit(!alwaysForeground && requiresBluetooth)
    }
}
