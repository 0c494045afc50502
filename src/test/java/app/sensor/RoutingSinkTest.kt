/*
 * RoutingSink holds incoming events in a buffer until switchSink picks a target, then hands the
 * buffered events to that sink in order and routes later writes there directly. The buffer keeps
 * only its first 65 events and empties when consumed.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.SinkKind
import inject.LazyProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import sink.BufferEvent
import sink.EventSink

class RoutingSinkTest {
    private class CapturingSink : EventSink {
        val events = mutableListOf<BufferEvent>()
        override suspend fun write(event: BufferEvent) {
            events.add(event)
        }
    }

    private fun event(n: Int) = BufferEvent("e$n", mapOf("n" to n), n.toLong())

    @Test
    fun eventsBufferedBeforeTheFirstSwitchAreHandedToTheChosenSinkInOrder() = runBlocking {
        val eventData = CapturingSink()
        val tick = CapturingSink()
        val dual = CapturingSink()
        // Providers are passed in the order buffer, event data, tick, dual.
        val sink = RoutingSink(
            LazyProvider { BufferedClearable() },
            LazyProvider { eventData },
            LazyProvider { tick },
            LazyProvider { dual },
        )

        sink.write(event(1))
        sink.write(event(2))
        // Events 1 and 2 reach the tick sink here, before event 3 is written.
        sink.switchSink(SinkKind.TICK)
        sink.write(event(3))

        assertEquals(listOf(event(1), event(2), event(3)), tick.events)
        assertTrue(eventData.events.isEmpty() && dual.events.isEmpty())

        // NONE routes to the event data sink; nothing is handed over from the tick sink.
        sink.switchSink(SinkKind.NONE)
        sink.write(event(4))
        assertEquals(listOf(event(4)), eventData.events)
        assertEquals(3, tick.events.size)
    }

    @Test
    fun bufferHoldsAtMost65EventsAndEmptiesWhenConsumed() = runBlocking {
        val buffer = BufferedClearable()
        // Events 65 to 69 are dropped: the buffer keeps the oldest 65, not the newest.
        repeat(70) { buffer.write(event(it)) }

        val first = CapturingSink()
        buffer.consume(first)
        assertEquals((0 until 65).map { event(it) }, first.events)

        val second = CapturingSink()
        // consume empties the buffer, so a second consume finds nothing.
        buffer.consume(second)
        assertTrue(second.events.isEmpty())
    }
}
