package sink

/**
 * Receives the recording's events; RoutingSink hands each one to the active target sink.
 */
interface EventSink {
    suspend fun write(event: BufferEvent)
}
