/*
 * Accumulates named counters and timed values from concurrent callers and flushes them as one
 * tracked event for each value the ticker emits. log and logTimed write to two maps under the
 * shared mutex. For each tick, execute does four things under the same lock: it reduces every
 * timed list through the aggregator, adds the counters, and empties both maps. It then passes the
 * result and the tick value to the tracker.
 */
package app.sensor

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.math.roundToLong

class MetricsCollector(
    private val stableTicker: EventFlowSource,
    val metricsSink: EventTracker,
    val metricAggregator: SummaryAggregator
) : EventSink2, SuspendTask4 {

    companion object {
        private const val COLLECTION_INTERVAL_MILLIS = 60_000L
    }

    val intCounters = mutableMapOf<String, Int>()
    val listValues = mutableMapOf<String, List<Long>>()
    val mutex = Mutex()

    override suspend fun execute() {
        LogBroadcaster.i(
            MetricsCollector::class.java.simpleName,
            "Collecting metrics",
        )

        stableTicker.observeSince(COLLECTION_INTERVAL_MILLIS).collect {
            val metricEvents = mutableMapOf<String, Any>()

            mutex.withLock {
                for ((name, sumOfData) in listValues) {
                    // Each list has at least one value, since entries are only created by
                    // appending; the aggregator reduces it (mean, median, extremes, count).
                    val metricEvent = metricAggregator.sumValues(
                        mapOf(name to sumOfData),
                    )

                    metricEvents.putAll(metricEvent)
                }

                // Counters are written after the aggregates, so a counter whose name matches an
                // aggregate key replaces that aggregate.
                for ((name, count) in intCounters) {
                    metricEvents[name] = count
                }

                // Clearing inside the same lock as the snapshot means a value logged concurrently
                // lands wholly in this event or wholly in the next.
                intCounters.clear()
                listValues.clear()
            }

            // Runs outside the lock so loggers are not blocked by tracking. A tick with nothing
            // logged still sends an empty map, and a non-Number tick throws on the cast.
            metricsSink.trackEvent((it as Number).toLong(), metricEvents)
        }
    }

    override suspend fun logTimed(
        name: String,
        value: Long,
    ) {
        mutex.withLock {
            val metrics = listValues.getOrDefault(name, listOf())
            listValues[name] = metrics + value
        }
    }

    override suspend fun log(name: String) {
        mutex.withLock {
            val counter = intCounters.getOrDefault(name, 0)
            // For example, calling log("a") twice and then letting a tick occur yields "a" to 2 in
            // the event, and the count then restarts from zero.
            intCounters[name] = counter + 1
        }
    }
}
