package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.SinkKind
import inject.LazyProvider
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import sink.BufferEvent
import sink.EventSink

/**
 * Sink that forwards all events to one of several target sinks.
 *
 * The active target can be switched at runtime; a mutex keeps switching and writing in order.
 */
internal class RoutingSink(
    private val bufferingSink: LazyProvider<EventSink>,
    private val eventDataSink: LazyProvider<EventSink>,
    private val tickSink: LazyProvider<EventSink>,
    private val dualSink: LazyProvider<EventSink>,
) : EventSink, SensorDataHandler {

    private val mutex = Mutex()
    /**
     * Writes before the first switch go to the buffering sink.
     */
    private var currentSink: EventSink = bufferingSink.get()

    override suspend fun switchSink(type: SinkKind) {
        mutex.withLock {
            val new = when (type) {
                SinkKind.BUFFER -> bufferingSink
                // NONE routes to the event data sink.
                SinkKind.NONE -> eventDataSink
                SinkKind.TICK -> tickSink
                SinkKind.DUAL -> dualSink
            }.get()

            // Hand the previous sink's pending events over to the new sink
            (currentSink as? SuspendingConsumer)?.consume(new)
            // The handover and reassignment hold the same lock as write, so no event lands on
            // either sink mid-switch.
            currentSink = new
        }
    }

    override suspend fun write(event: BufferEvent) {
        mutex.withLock {
            currentSink.write(event)
        }
    }
}
