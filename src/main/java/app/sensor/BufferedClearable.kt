/*
 * Keeps written events in order and hands them all to a sink on consume, then empties the buffer.
 */
package app.sensor

import sink.BufferEvent
import sink.EventSink
import java.util.ArrayList

class BufferedClearable : SuspendingConsumer, EventSink {
    private val buffer = ArrayList<BufferEvent>()

    override suspend fun consume(sink: EventSink) {
        buffer.forEach { sink.write(it) }
        buffer.clear()
    }

    override suspend fun write(event: BufferEvent) {
        // A size of 64 still passes, so up to 65 events are kept; later writes are dropped until
        // consume clears the list.
        if (buffer.size > 64) {
            return
        }

        buffer.add(event)
    }
}
