/*
 * Declares one handle call taking a RecordingConfiguration and a Unit continuation, returning
 * Object.
 */
package app.sensor;

public interface TupleHandler {
    Object handle(RecordingConfiguration configuration, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
}
