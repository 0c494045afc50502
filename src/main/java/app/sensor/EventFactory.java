package app.sensor;

import events.EventSource;

/**
 * Builds the JsonFieldWriter used for one event source.
 */
public interface EventFactory {
   JsonFieldWriter create(EventSource source);
}
