/*
 * Tests how ValueStream turns timed rate requests into an active or inactive state on its flow.
 * Each run collects exactly three states and waits for the first one, so the collector is in place
 * before any request. It then times how long the active state lasts.
 */
package app.sensor

import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ValueStreamTest {

    @Test
    fun timedRequestIsActiveForItsWholeSecondsThenEnds() = runBlocking {
        val scope = CoroutineScope(Dispatchers.Default)
        val stream = ValueStream(scope)
        val states = Collections.synchronizedList(mutableListOf<Any?>())
        // take(3) ends the collection after the initial state, the switch to active and the switch
        // back, so join returns only after the period closes.
        val job = launch(Dispatchers.Default) { stream.flow.take(3).toList(states) }
        withTimeout(5_000) { while (states.isEmpty()) delay(10) }

        val start = System.currentTimeMillis()
        // 1.9 s is truncated to whole seconds: the request stays active for 1 s.
        stream.setRate(1.9)
        withTimeout(5_000) { job.join() }

        // The three states are the initial inactive value, the start of the one-second request and
        // its end.
        assertEquals(listOf(false, true, false), states.toList())
        assertTrue(System.currentTimeMillis() - start >= 1_000)
        scope.cancel()
    }

    @Test
    fun overlappingRequestsKeepTheStreamActiveUntilTheLastEnds() = runBlocking {
        val scope = CoroutineScope(Dispatchers.Default)
        val stream = ValueStream(scope)
        val states = Collections.synchronizedList(mutableListOf<Any?>())
        val job = launch(Dispatchers.Default) { stream.flow.take(3).toList(states) }
        withTimeout(5_000) { while (states.isEmpty()) delay(10) }

        val start = System.currentTimeMillis()
        stream.setRate(1.0)
        withTimeout(5_000) { while (states.size < 2) delay(10) }
        // A short request ending inside the long one must not end the active period.
        stream.setRate(0.0)
        withTimeout(5_000) { job.join() }

        assertEquals(listOf(false, true, false), states.toList())
        // If the zero-second request had closed the period, the third state would arrive well
        // before 1000 ms and this bound would fail.
        assertTrue(System.currentTimeMillis() - start >= 1_000)
        scope.cancel()
    }
}
