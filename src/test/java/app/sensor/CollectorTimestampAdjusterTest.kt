/*
 * Tests CollectorTimestampAdjuster's flow handler. With settings in stateFlow, it turns nanosecond
 * timestamps into milliseconds. After a HardwareSensorCollectorStartData, it also rebases them
 * onto the collector's wall-clock start. Without settings, items pass unchanged. The asserts read
 * timestamp from the very objects fed in, so the handler writes into them.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HardwareSensorCollectorStartData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.PressureData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class CollectorTimestampAdjusterTest {
    private fun pressure(timestampNanos: Long) = PressureData(timestampNanos, 1013.25f, "UBI_DRIVING", 0L)

    @Suppress("UNCHECKED_CAST")
    private fun run(adjuster: CollectorTimestampAdjuster, vararg items: BaseData): List<BaseData> = runBlocking {
        // createHandler's result is not typed as a flow transform, hence the unchecked cast.
        val handler = adjuster.createHandler() as (Flow<BaseData>) -> Flow<BaseData>
        handler(flowOf(*items)).toList()
    }

    @Test
    fun timestampsAreRebasedToTheCollectorStartOnceConfigured() {
        val adjuster = CollectorTimestampAdjuster(kotlinx.coroutines.GlobalScope)
        adjuster.stateFlow.value = DefaultSettings.instance
        // The collector starts at 5,000 ms on the wall clock.
        val start = HardwareSensorCollectorStartData(PressureCollector::class, 5_000L)
        // 9,000,000,000 ns is 9,000 ms; the later sample is 500 ms after it.
        val first = pressure(9_000_000_000L)
        val later = pressure(9_500_000_000L)

        run(adjuster, start, first, later)

        // The first sample after the start is pinned to the start's 5,000 ms, and the later one
        // keeps its 500 ms offset, giving 5,500.
        assertEquals(5_000L, first.timestamp)
        assertEquals(5_500L, later.timestamp)
    }

    @Test
    fun withoutAConfigurationItemsPassUnchanged() {
        val adjuster = CollectorTimestampAdjuster(kotlinx.coroutines.GlobalScope)
        val sample = pressure(9_000_000_000L)

        val out = run(adjuster, sample)

        assertEquals(listOf<BaseData>(sample), out)
        assertEquals(9_000_000_000L, sample.timestamp)
    }

    @Test
    fun withoutARecordedStartOnlyTheUnitChanges() {
        val adjuster = CollectorTimestampAdjuster(kotlinx.coroutines.GlobalScope)
        adjuster.stateFlow.value = DefaultSettings.instance
        val sample = pressure(2_000_000_000L)

        run(adjuster, sample)

        // 2,000,000,000 ns divided by 1,000,000 gives 2,000 ms, with no offset added.
        assertEquals(2_000L, sample.timestamp)
    }
}
