package app.sensor;

import contract.TickEvent2;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Exposes state as a StateFlow and takes a listener through setStateListener.
 */
public interface StateSource {
    StateFlow observeState();

    void setStateListener(TickEvent2 listener);
}
