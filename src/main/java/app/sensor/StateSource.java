package app.sensor;

import engine.TickEvent;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Exposes state as a StateFlow and takes a listener through setStateListener.
 */
public interface StateSource {
    StateFlow observeState();

    void setStateListener(TickEvent listener);
}
