/*
 * Declares a single accessor returning a kotlinx StateFlow for callers to observe.
 */
package app.sensor;

public interface FlowProvider5 {
    kotlinx.coroutines.flow.StateFlow getFlow();
}
