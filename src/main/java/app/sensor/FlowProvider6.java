/*
 * Contract for a component that exposes one flow through getFlow.
 */
package app.sensor;

public interface FlowProvider6 {
    kotlinx.coroutines.flow.Flow getFlow();
}
