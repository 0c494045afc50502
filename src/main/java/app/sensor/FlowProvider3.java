package app.sensor;

/**
 * Supplies a flow keyed by the given timestamp.
 */
public interface FlowProvider3 {
    kotlinx.coroutines.flow.h_2 flowAt(long timestamp);
}
