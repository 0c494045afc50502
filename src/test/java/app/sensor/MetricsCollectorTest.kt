/*
 * Checks that MetricsCollector turns log calls into counts and logTimed values into aggregates. At
 * each time the EventFlowSource emits, it flushes them to EventTracker and then starts empty
 * again. The ticker flow logs into the collector before its first emit, so the first flush carries
 * those values. The assertions after execute rely on it returning once the ticker's two emissions
 * are done.
 */
package app.sensor

import android.app.Application
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MetricsCollectorTest {
    private val flushed = mutableListOf<Pair<Long, Map<String, Any?>>>()
    /**
     * Copies every metrics map into a new HashMap, so later changes to the collector's map do not
     * alter what was recorded.
     */
    private val tracker = EventTracker { time, metrics -> flushed += time to HashMap(metrics) }

    @Test
    fun countsAndTimingsAreFlushedAsAggregatesEveryPeriod() = runBlocking {
        // lateinit because the ticker's flow calls the collector, which is built from the ticker.
        // The flow body runs only when collected, after the assignment.
        lateinit var collector: MetricsCollector
        val ticker = object : EventFlowSource {
            override fun observeSince(startEpochMillis: Long): Flow<*> = flow {
                // The collector asks for ticks from 60_000.
                assertEquals(60_000L, startEpochMillis)
                collector.log("DataStore_save")
                collector.log("DataStore_save")
                collector.logTimed("DataStore_saveChunk", 10)
                collector.logTimed("DataStore_saveChunk", 30)
                // The first emission flushes the four values logged above at time 60_000.
                emit(60_000L)
                emit(120_000L)
            }
        }
        collector = MetricsCollector(ticker, tracker, TimingStatsAggregator())

        collector.execute()

        assertEquals(2, flushed.size)
        val (time, metrics) = flushed[0]
        assertEquals(60_000L, time)
        // Two plain log calls give a count of 2.
        assertEquals(2, metrics["DataStore_save"])
        // Timings of 10 and 30 give a mean of 20, a median of 30 (the upper of the two), a
        // smallest of 10 and a count of 2.
        assertEquals(20L, metrics["DataStore_saveChunk_mean"])
        assertEquals(30L, metrics["DataStore_saveChunk_median"])
        assertEquals(10L, metrics["DataStore_saveChunk_smallest"])
        assertEquals(2L, metrics["DataStore_saveChunk_count"])
        // Nothing was logged between the flushes, so the flush at 120_000 is empty and values do
        // not carry over.
        assertEquals(120_000L to emptyMap<String, Any?>(), flushed[1])
    }
}
