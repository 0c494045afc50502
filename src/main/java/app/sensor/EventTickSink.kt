package app.sensor

import sink.BufferEvent
import sink.EventSink

internal class EventTickSink(
    private val eventDataSink: EventDiagnosticsSink,
    private val tickSink: ExternalDiagnosticsProcessor
) : EventSink {

    /**
     * Each event goes to both sinks, the event data sink first.
     */
    override suspend fun write(event: BufferEvent) {
        eventDataSink.write(event)
        tickSink.write(event)
    }
}
