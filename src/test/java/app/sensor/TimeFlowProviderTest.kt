/*
 * Checks that the time flow emits wall-clock times rounded up to whole multiples of the period it
 * is given.
 */
package app.sensor

import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

class TimeFlowProviderTest {

    /** A wall clock that moves on 50 ms each time it is read. */
    private val clock = object : ClockSource {
        // The clock starts at 1020, so the first read gives 1020 and the next multiple of 50 is
        // 1050. Later reads move on by 50, so the following ticks fall at 1100 and 1150.
        var now = 1_020L
        override fun getCurrentMillis(): Long = now.also { now += 50L }
        override fun getOffsetHours(timestamp: Long) = 0
        override fun getOffsetMillis(timestamp: Long) = 0
        override fun getCurrentNanos() = 0L
        override fun getElapsedRealtime() = 0L
        override fun getElapsedRealtimeNanos() = 0L
        override fun getZoneId() = "UTC"
        override fun getZoneName() = "UTC"
        override fun toEncodedTime(timestamp: Long) = timestamp
    }

    @Test
    fun ticksOnWholeMultiplesOfThePeriod() = runBlocking {
        val ticks = withTimeout(5_000) { TimeFlowProvider(clock).observeSince(50L).take(3).toList() }

        assertEquals(listOf(1_050L, 1_100L, 1_150L), ticks)
    }
}
