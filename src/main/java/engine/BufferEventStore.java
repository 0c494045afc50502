package engine;

/**
 * The engine's store of buffered events: saves one event at a time (suspending).
 */
public interface BufferEventStore {
    Object save(sink.BufferEvent event, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
}
