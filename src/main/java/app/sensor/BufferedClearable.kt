package app.sensor

import app.engine.BufferEvent
import app.engine.EventSink
import java.util.ArrayList

class BufferedClearable : Consumable, EventSink {
    private val buffer = ArrayList<BufferEvent>()

    override suspend fun consume(sink: EventSink) {
        // Replays in insertion order, then empties the buffer.
        buffer.forEach { sink.emit(it) }
        buffer.clear()
    }

    override suspend fun emit(event: BufferEvent) {
        // The check is > 64, so up to 65 events are held; later ones are dropped until consume
        // runs.
        if (buffer.size > 64) {
            return
        }

        buffer.add(event)
    }
}
