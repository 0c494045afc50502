package app.sensor;

public interface FlowSource2 {
    /**
     * Returns the implementation's state flow.
     */
    kotlinx.coroutines.flow.StateFlow getStateFlow();
}
