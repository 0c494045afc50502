/*
 * Exposes events as a StateFlow, so readers always see a current value.
 */
package app.sensor;

public interface EventSource2 {
    kotlinx.coroutines.flow.StateFlow getEvents();
}
