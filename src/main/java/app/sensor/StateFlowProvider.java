/*
 * Exposes two flows, one for events and one for state.
 */
package app.sensor;

public interface StateFlowProvider {
    kotlinx.coroutines.flow.Flow getEvents();

    kotlinx.coroutines.flow.Flow getState();
}
