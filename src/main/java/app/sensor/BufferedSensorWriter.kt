/*
 * Flushes the MetricsCollector's buffered counters and list values as one tracked event each time
 * a timestamp arrives, holding the collector's mutex so the read and the clear happen as one step.
 */
package app.sensor

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

class BufferedSensorWriter(
    private val buffer: MetricsCollector,
) : FlowCollector<Any?> {
    suspend fun flushTimestamp(serverTimestampMs: Long) {
        buffer.mutex.withLock {
            // Nothing is tracked when both are empty.
            if (buffer.intCounters.isNotEmpty() || buffer.listValues.isNotEmpty()) {
                buffer.metricsSink.trackEvent(
                    serverTimestampMs,
                    buffer.intCounters +
                        buffer.metricAggregator.sumValues(buffer.listValues),
                )
                buffer.intCounters.clear()
                buffer.listValues.clear()
            }
        }
    }

    override suspend fun emit(value: Any?) {
        flushTimestamp((value as Number).toLong())
    }
}
