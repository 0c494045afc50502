package app.sensor

import app.api.BufferEvent
import app.api.EventSink

internal class EventTickSink(
    private val eventDataSink: EventDiagnosticsSink,
    private val tickSink: ExternalDiagnosticsProcessor
) : EventSink {

    /**
     * The event is not forwarded; each sink receives null per dispatch.
     */
    override suspend fun dispatchEvent(event: BufferEvent) {
        eventDataSink.record(null)
        tickSink.processDiagnostic(null)
    }
}
