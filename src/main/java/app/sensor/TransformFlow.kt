/*
 * Wraps an upstream flow and, on collect, puts a count-based stage chosen by mode in front of the
 * downstream collector.
 */
package app.sensor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.drop

class TransformFlow(
    val upstream: Flow<Any?>,
    val count: Int,
    val mode: Int,
) : Flow<Any?> {
    // mode picks the collector that wraps the downstream one
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when(mode) {
            0 -> upstream.collect(SensorTypeFilter(
                collector,
                count,
            ))
            1 -> upstream.collect(EventTypeFilter(
                collector,
                count,
            ) as FlowCollector<Any?>)
            else -> {
                // Any mode other than 0 or 1 simply skips the first count values, so count 2 drops
                // the first two.
                upstream.drop(count).collect(collector)
            }
        }
    }
}
