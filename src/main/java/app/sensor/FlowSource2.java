package app.sensor;

public interface FlowSource2 {
    /**
     * Returns the implementation's e0_2 state flow.
     */
    kotlinx.coroutines.flow.e0_2 getStateFlow();
}
