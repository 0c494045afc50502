/*
 * Tests that WakeupTrigger counts wakeups in one shared flow. The count reads 0 before any wakeup,
 * each added listener raises it, and repeated observe calls return the same flow object.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.SourceListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WakeupTriggerTest {
    @Test
    fun eachWakeupRaisesTheSharedCount() = runBlocking {
        val scope = CoroutineScope(Dispatchers.Default)
        val trigger = WakeupTrigger(scope)
        @Suppress("UNCHECKED_CAST")
        val counts = trigger.observe() as Flow<Int>
        // Shared eagerly with replay 1: the count starts at 0 before any wakeup.
        assertEquals(0, withTimeout(5_000) { counts.first() })
        // Waiting for a collector on triggerFlow means the two wakeups added next are counted
        // rather than emitted before anything listens.
        withTimeout(5_000) { while (trigger.triggerFlow.subscriptionCount.value as Int == 0) delay(10) }
        trigger.addListener(object : SourceListener {})
        trigger.addListener(object : SourceListener {})
        // Two listeners raise the count from 0 to 2.
        assertEquals(2, withTimeout(5_000) { counts.first { it == 2 } })
        assertSame(counts, trigger.observe())
        scope.cancel()
    }
}
