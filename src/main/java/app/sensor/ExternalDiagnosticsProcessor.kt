package app.sensor

import sink.BufferEvent
import sink.EventSink

/**
 * Sink for external diagnostic events; any failure while processing an event is logged.
 */
internal class ExternalDiagnosticsProcessor(
    private val filterEngine: FilterEngineApi
) : EventSink {

    override suspend fun write(event: BufferEvent) {
        // Any Throwable raised here is logged under TAG and never rethrown to the caller.
        try {
            throw NullPointerException()
        } catch (e: Throwable) {
            LogBroadcaster.logError(TAG, "Failed to process external diagnostic event", throwable = e)
        }
    }

    private companion object {
        const val TAG = "TickExternalDiagnosticsSink"
    }
}
