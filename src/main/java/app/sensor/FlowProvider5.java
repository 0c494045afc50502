package app.sensor;

/**
 * Exposes a single flow.
 */
public interface FlowProvider5 {
    kotlinx.coroutines.flow.e0_2 getFlow();
}
