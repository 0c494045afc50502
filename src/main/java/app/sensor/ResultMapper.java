/*
 * Converts a SourceState to a MappedState and a SourceEvent to a MappedEvent.
 */
package app.sensor;

public interface ResultMapper {
    MappedState mapToState(SourceState state);
    MappedEvent mapToEvent(SourceEvent event);
}
