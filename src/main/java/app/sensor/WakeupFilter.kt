/*
 * Maps each emitted settings map to one Boolean. It is true only when wakeup_always_foreground
 * reads as false and wakeup_activity_recognition does not read as false. A missing
 * always-foreground value counts as true.
 */
package app.sensor

import app.util.BooleanKt
import kotlinx.coroutines.flow.FlowCollector

internal class WakeupFilter(
    private val upstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The value must be a non-null map, otherwise emit throws.
        val b = (value!! as Map<*, *>)
        val booleanOrNull = BooleanKt.toBooleanOrNull(b["wakeup_always_foreground"])
        var notAlwaysForeground = !(booleanOrNull ?: true)
        val booleanOrNull2 = BooleanKt.toBooleanOrNull(b["wakeup_activity_recognition"])
        notAlwaysForeground = (booleanOrNull2 ?: notAlwaysForeground) && notAlwaysForeground
        upstream.emit(notAlwaysForeground)
    }
}
