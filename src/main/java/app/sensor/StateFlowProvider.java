package app.sensor;

/**
 * Exposes separate flows for events and for current state.
 */
public interface StateFlowProvider {
    kotlinx.coroutines.flow.h_2 getEvents();

    kotlinx.coroutines.flow.h_2 getState();
}
